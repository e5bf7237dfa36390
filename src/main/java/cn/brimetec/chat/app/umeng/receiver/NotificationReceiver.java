/*
 * Reacts to a broadcast carrying an "intent_key_url" extra by opening that URL in WebActivity, and
 * ignores a missing or empty URL. The new-task flag is set because the start comes from a receiver
 * context rather than an activity.
 */
package cn.brimetec.chat.app.umeng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.brimetec.chat.app.home.view.WebActivity;

/**
 * 处理通知广播，用 WebActivity 打开其中的链接
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("intent_key_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent webIntent = new Intent(context, WebActivity.class);
        webIntent.putExtra("intent_key_url", url);
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);
    }

}
