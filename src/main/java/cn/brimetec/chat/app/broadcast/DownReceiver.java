package cn.brimetec.chat.app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.brimetec.chat.app.update.DownloadInterceptor;

/**
 * Tapping or swiping away UpdateService's download notification ("notification_cancel") stops
 * the download; its failed read then makes UpdateService remove the notification, delete the
 * partial APK and unbind.
 */
public class DownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_cancel".equals(intent.getAction())) {
            DownloadInterceptor.cancel();
        }
    }
}
