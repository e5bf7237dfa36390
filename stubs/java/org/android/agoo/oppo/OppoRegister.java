// Stand-in for the Umeng OPPO push channel (not served by any registry here): no vendor push
// service is reachable, so registration does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
