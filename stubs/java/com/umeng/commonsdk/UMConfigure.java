// Stand-in for the Umeng common SDK (not served by any registry here): remembers that init ran.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sInitStatus;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sInitStatus = true;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static boolean getInitStatus() {
        return sInitStatus;
    }
}
