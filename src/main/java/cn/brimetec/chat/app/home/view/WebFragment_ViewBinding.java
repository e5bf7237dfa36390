/*
 * Fills WebFragment's two view fields from the inflated layout and clears them again. Both lookups
 * are required, so a layout that lacks either id fails at bind time.
 */
package cn.brimetec.chat.app.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.layout_content_web, "field 'mContent'", RelativeLayout.class);
        target.mErrorView = Utils.findRequiredView(source, R.id.layout_error, "field 'mErrorView'");
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mErrorView = null;
    }
}
