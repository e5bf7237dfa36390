// Stand-in for the Umeng Xiaomi push channel (not served by any registry here): no vendor push
// service is reachable, so registration does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
