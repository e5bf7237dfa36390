/*
 * Logs at error level; a null message is logged as "null".
 */
package cn.brimetec.chat.app.utils;

import android.util.Log;

public class Loger {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
