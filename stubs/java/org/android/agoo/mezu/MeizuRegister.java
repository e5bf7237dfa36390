// Stand-in for the Umeng Meizu push channel (not served by any registry here): no vendor push
// service is reachable, so registration does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
