/*
 * Opens the system installer for an APK file. installApkO first checks, on Android 8 and later,
 * whether the app may install packages; if not, it hands the file to the listener instead.
 * installApk builds a VIEW intent with the APK MIME type.
 */
package cn.brimetec.chat.app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class InstallApkUtils {

    public interface OnResultListener {
        /**
         * Android 8+ and the app may not install unknown apps yet: the user must allow it first.
         */
        void onNeedOpenUnKnow(File file);
    }

    public static void installApk(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7, a file URI can't be shared with another app. A content URI from the
        // FileProvider authority is used instead, and read permission on it is granted to the
        // installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.mingtai.ruizhi.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public static void installApkO(Activity activity, File file, OnResultListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            listener.onNeedOpenUnKnow(file);
        } else {
            installApk(activity, file);
        }
    }
}
