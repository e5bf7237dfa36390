package cn.brimetec.chat.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

/**
 * Fluent builder of a dialog made from a layout. Width and height are those of the dialog's
 * window (0 = wrap content).
 */
public class DialogHelper {
    private Context mContext;
    private int mThemeResId;
    private boolean mCancelable = true;
    private View mLayout;
    private int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mGravity = Gravity.CENTER;

    public interface ViewSetListener {
        void setView(View layout);
    }

    public interface ViewClickListener {
        void onClick(View view, int viewId);
    }

    public DialogHelper init(Context context, int themeResId) {
        this.mContext = context;
        this.mThemeResId = themeResId;
        return this;
    }

    public DialogHelper setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    /**
     * Inflates the layout at once; width and height 0 mean wrap content.
     */
    public DialogHelper setLayout(int layoutResId, int width, int height) {
        mLayout = LayoutInflater.from(mContext).inflate(layoutResId, null);
        mWidth = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        mHeight = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        return this;
    }

    /**
     * Full width, with the given height.
     */
    public DialogHelper setLayout(int layoutResId, int height) {
        return setLayout(layoutResId, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public DialogHelper setGravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }

    /**
     * Hands the inflated layout to the listener right away, before the dialog is built.
     */
    public DialogHelper setView(ViewSetListener listener) {
        listener.setView(mLayout);
        return this;
    }

    /**
     * Builds the dialog, not shown, and reports clicks on every view of the layout that has an
     * id (list views excepted: they take item listeners only).
     */
    public Dialog setViewClick(ViewClickListener listener) {
        setClick(mLayout, listener);
        return get();
    }

    /**
     * Builds the dialog, not shown.
     */
    public Dialog get() {
        Dialog dialog = new Dialog(mContext, mThemeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mLayout);
        dialog.setCancelable(mCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            window.setAttributes(params);
        }
        return dialog;
    }

    private void setClick(View view, ViewClickListener listener) {
        if (view.getId() != View.NO_ID && !(view instanceof AdapterView)) {
            view.setOnClickListener(v -> listener.onClick(v, v.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClick(group.getChildAt(i), listener);
            }
        }
    }
}
