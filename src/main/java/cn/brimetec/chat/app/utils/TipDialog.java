/*
 * Dialog whose view tree is built in code when build() runs, after the fluent setters have stored
 * the title, message and listener. build also shows the dialog, so setters called afterwards do
 * not change the texts already shown.
 */
package cn.brimetec.chat.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and the buttons "取消" / "确定"; the confirm listener decides what "确定"
 * does (and dismisses).
 */
public class TipDialog extends Dialog {
    /**
     * Held for its context and display metrics, which are used to create the views and to convert
     * dp.
     */
    private final Activity mActivity;
    private String mTitle;
    private String mContent;
    private OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onConfirm(TipDialog dialog);
    }

    private TipDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public static TipDialog newInstance(Activity activity) {
        return new TipDialog(activity);
    }

    public TipDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public TipDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public TipDialog setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Lays the dialog out and shows it.
     */
    public TipDialog build() {
        int pad = dp(16);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is 8 dp, and the buttons add 8 dp of their own below their text.
        root.setPadding(pad, pad, pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView title = new TextView(mActivity);
        title.setText(mTitle);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        TextView content = new TextView(mActivity);
        content.setText(mContent);
        content.setTextColor(Color.DKGRAY);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setPadding(0, pad, 0, pad);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(mActivity);
        buttons.setGravity(Gravity.END);
        buttons.addView(button("取消", v -> dismiss()));
        // With a listener, "确定" leaves dismissing to that listener, so the dialog stays open until
        // the listener dismisses it; without one, it just dismisses.
        buttons.addView(button("确定", v -> {
            if (mListener != null) {
                mListener.onConfirm(this);
            } else {
                dismiss();
            }
        }));
        root.addView(buttons);

        // The no-title feature has to be requested before setContentView, or the Dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // An empty GradientDrawable is transparent, so only the root's white rounded
            // background shows and the window's default frame does not cover its corners.
            window.setBackgroundDrawable(new GradientDrawable());
        }
        // Showing here means callers get back a dialog that is already visible.
        show();
        return this;
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setTextColor(Color.parseColor("#1E88E5"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), dp(8), dp(16), dp(8));
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Converts dp to pixels, rounded to nearest: 16 dp at density 2.0 gives 32 px, and at density
     * 1.5 gives 24 px.
     */
    private int dp(int value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
