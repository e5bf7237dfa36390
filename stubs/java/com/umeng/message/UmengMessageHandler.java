// Stand-in for the Umeng push SDK (not served by any registry here): builds the notification of a push.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /**
     * null means the default notification.
     */
    public Notification getNotification(Context context, UMessage uMessage) {
        return null;
    }
}
