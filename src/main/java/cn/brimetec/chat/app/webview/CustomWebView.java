/*
 * WebView that reports scroll state and long-pressed images to an OpenScrollBoundaryDecider. The
 * listener constructor tells the listener at once that the boundary is open, and the first scroll
 * closes it and sets isList for good. A long press on an image passes the image URL to the
 * listener. The XML constructors set no listener, so for them only the scroll flag works.
 */
package cn.brimetec.chat.app.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import cn.brimetec.chat.app.utils.Loger;

public class CustomWebView extends WebView {

    private OpenScrollBoundaryDecider mListener;

    private boolean isList = false;

    public boolean isList() {
        return isList;
    }

    public CustomWebView(Context context, AttributeSet set) {
        super(context, set);
    }

    public CustomWebView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public CustomWebView(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }


    public interface OpenScrollBoundaryDecider {
        void setScrollBoundaryDeciderOpen(boolean isOpen);

        void setOnLongClickReturnImageUrl(String url);
    }

    public CustomWebView(Context context, OpenScrollBoundaryDecider listener) {
        super(context);
        mListener = listener;
        // The listener must be non-null here, because it is called immediately.
        mListener.setScrollBoundaryDeciderOpen(true);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                if (result == null) {
                    return false;
                }
                int type = result.getType();
                // For these two hit types getExtra holds the image URL. The press is consumed even
                // when the URL is empty, and any other target returns false so default handling
                // runs.
                if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取图片的路径
                    String url = result.getExtra();

                    Loger.e("123", "------长按的图片url-------------url----" + url);
                    if (!TextUtils.isEmpty(url)) {
                        mListener.setOnLongClickReturnImageUrl(url);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // isList is never set back to false, so it records that at least one scroll has happened.
        isList = true;
        if (mListener != null) {
            mListener.setScrollBoundaryDeciderOpen(false);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getRawX();
        float y = ev.getRawY();
        return super.onInterceptTouchEvent(ev);
    }
}
