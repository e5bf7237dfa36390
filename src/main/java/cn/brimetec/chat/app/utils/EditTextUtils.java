/*
 * Helpers that show or hide the soft keyboard and restrict what an EditText accepts. The two hide
 * helpers differ: one passes the window token of the focused view, the other toggles the keyboard
 * without any token.
 */
package cn.brimetec.chat.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtils {

    public static void hideSoftInputkeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names the activity's window, so the
        // keyboard can still be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard that a dialog's field opened: that field is not the activity's focus, so
     * the keyboard is toggled off while an input is being served.
     */
    public static void HideSoftKeyBoardDialog(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument is true while the input method is serving some view; the
        // toggle is sent only then.
        if (imm != null && imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Blocks whitespace and caps the text at maxLength characters.
     */
    public static void setEditTextInhibitInputSpaChat(EditText editText, int maxLength) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isWhitespace(c)) {
                    sb.append(c);
                }
            }
            // Returning null accepts the source unchanged, keeping its spans; otherwise the
            // stripped text replaces it, so pasting "a b" inserts "ab".
            return sb.length() == end - start ? null : sb.toString();
        };
        // This replaces any filters the field had before; whitespace is stripped first, so the
        // length cap counts only the characters that remain.
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The state flag also asks the window to keep the keyboard visible when it gets focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
