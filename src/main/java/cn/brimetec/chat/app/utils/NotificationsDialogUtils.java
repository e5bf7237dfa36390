package cn.brimetec.chat.app.utils;

import android.app.Activity;

/**
 * Notification-permission helper of an activity; BaseActivity only creates it.
 */
public class NotificationsDialogUtils {
    private final Activity mActivity;

    private NotificationsDialogUtils(Activity activity) {
        this.mActivity = activity;
    }

    public static NotificationsDialogUtils from(Activity activity) {
        return new NotificationsDialogUtils(activity);
    }
}
