/*
 * Screen size in pixels and sp-to-pixel conversion, all read from the context's display metrics.
 */
package cn.brimetec.chat.app.utils;

import android.content.Context;

public class DisplayUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int sp2px(Context context, float spValue) {
        // The added 0.5 rounds to nearest: 10 sp at scale 2.75 gives 28.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
