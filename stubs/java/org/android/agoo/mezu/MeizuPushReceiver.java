// Stand-in for the Umeng Meizu push channel (not served by any registry here): the channel's
// receiver; no Meizu push service sends to it.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
