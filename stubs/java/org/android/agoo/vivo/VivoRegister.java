// Stand-in for the Umeng vivo push channel (not served by any registry here): no vendor push
// service is reachable, so registration does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
