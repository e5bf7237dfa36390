/*
 * Butter Knife view binding for AboutActivity. The constructor finds the info text view and three
 * option items under the given root. It wires each item's click to the activity method of the same
 * purpose, and keeps the item views so unbind can detach their listeners. unbind may run only
 * once; after it, the activity's bound field is null.
 */
package cn.brimetec.chat.app.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.mingtai.ruizhi.R;

public class AboutActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    /**
     * Set until unbind; null afterwards marks the binding as cleared.
     */
    private AboutActivity target;

    private View introView;
    private View agreementView;
    private View privacyView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set.
     */
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        // Butter Knife's findRequired helpers throw IllegalStateException when the id is absent or
        // the view is the wrong type.
        target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.introOptionItemView, "method 'intro'");
        introView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intro();
            }
        });
        view = Utils.findRequiredView(source, R.id.agreementOptionItemView, "method 'agreement'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyOptionItemView, "method 'privacy'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacy();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // target is nulled before any view is touched, so a second call fails here rather than on
        // already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoTextView = null;
        introView.setOnClickListener(null);
        introView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;

        super.unbind();
    }
}
