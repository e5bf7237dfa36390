/*
 * Butter Knife view binding for SettingActivity. Five option items are looked up under the root
 * view, and each click is routed through a debouncing listener to the activity method of the same
 * purpose. The diagnose item is also stored on the activity as an OptionItemView field. The item
 * views are kept here only so unbind can remove their listeners. unbind clears the activity field,
 * then the listeners, then hands off to the base binding, and it fails if called twice.
 */
package cn.brimetec.chat.app.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.mingtai.ruizhi.R;

public class SettingActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private SettingActivity target;

    private View diagnoseView;
    private View exitView;
    private View privacySettingView;
    private View uploadLogView;
    private View aboutView;

    /**
     * Binds against the window's decor view, so the items are found only once the activity's
     * layout is in place.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the click binding; castView then throws if the view
        // found is not an OptionItemView.
        view = Utils.findRequiredView(source, R.id.diagnoseOptionItemView, "field 'diagnoseOptionItemView' and method 'diagnose'");
        target.diagnoseOptionItemView = Utils.castView(view, R.id.diagnoseOptionItemView, "field 'diagnoseOptionItemView'", OptionItemView.class);
        diagnoseView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one
        // has been handled, so rapid repeated taps call diagnose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.diagnose();
            }
        });
        view = Utils.findRequiredView(source, R.id.exitOptionItemView, "method 'exit'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacySettingOptionItemView, "method 'privacySetting'");
        privacySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.uploadLogOptionItemView, "method 'uploadLog'");
        uploadLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutOptionItemView, "method 'about'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.about();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // This check makes a second unbind fail fast; target is nulled before any view is
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.diagnoseOptionItemView = null;
        diagnoseView.setOnClickListener(null);
        diagnoseView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        privacySettingView.setOnClickListener(null);
        privacySettingView = null;
        uploadLogView.setOnClickListener(null);
        uploadLogView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;

        // The base binding is released last, after this class has detached its own listeners.
        super.unbind();
    }
}
