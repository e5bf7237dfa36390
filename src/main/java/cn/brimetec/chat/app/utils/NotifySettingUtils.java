/*
 * Starts the settings screen where the user can change this app's notifications; it neither checks
 * nor requests anything itself.
 */
package cn.brimetec.chat.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system's notification settings of this app (its app details page before Android 8).
 */
public class NotifySettingUtils {
    public static void check(Activity activity) {
        Intent intent;
        // The per-app notification settings action exists from API 26; older systems get the app
        // details page, keyed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
