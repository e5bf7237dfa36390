package cn.brimetec.chat.app.utils;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * One shared "loading" dialog: a new show replaces the one still open.
 */
public class ProgressUtils {
    private static MaterialDialog sDialog;

    public static void showProgressDialog(Context context, String msg) {
        dismissProgressDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = new MaterialDialog.Builder(context)
                .content(msg)
                .progress(true, 100)
                .cancelable(false)
                .build();
        sDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
            sDialog = null;
        }
    }
}
