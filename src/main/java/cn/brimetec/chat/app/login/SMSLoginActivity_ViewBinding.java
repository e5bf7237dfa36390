/*
 * Binds an SMSLoginActivity's login button, phone number field, auth code field and auth-code
 * request control to the activity's fields and handlers, and undoes that on unbind. The
 * constructor looks up each required view, casts it into the target's field and attaches a
 * forwarding listener. Buttons get debounced click listeners and text fields get text watchers
 * that pass the edited text on. The view references and watchers are stored here so unbind can
 * remove the same listeners. Unlike the password login binding it implements Unbinder directly, so
 * there is no parent binding to set up or release.
 */
package cn.brimetec.chat.app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mingtai.ruizhi.R;

public class SMSLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private SMSLoginActivity target;

    private View loginButtonView;
    private View phoneNumberEditTextView;
    /**
     * Stored so the identical instance can be passed to removeTextChangedListener later.
     */
    private TextWatcher phoneNumberTextWatcher;
    private View authCodeEditTextView;
    private TextWatcher authCodeTextWatcher;
    private View requestAuthCodeButtonView;

    public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
        // Defaults the search root to the window's decor view, covering every view in the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
        this.target = target;

        View view;
        // Missing ids fail immediately with a message naming both the field and the handler.
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'login'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
        loginButtonView = view;
        // Debounced click listener, so quick repeat taps do not trigger several logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText' and method 'inputPhoneNumber'");
        target.phoneNumberEditText = Utils.castView(view, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
        phoneNumberEditTextView = view;
        phoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.inputPhoneNumber(editable);
            }
        };
        ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
        view = Utils.findRequiredView(source, R.id.authCodeEditText, "field 'authCodeEditText' and method 'inputAuthCode'");
        target.authCodeEditText = Utils.castView(view, R.id.authCodeEditText, "field 'authCodeEditText'", EditText.class);
        authCodeEditTextView = view;
        authCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.inputAuthCode(editable);
            }
        };
        ((TextView) view).addTextChangedListener(authCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.requestAuthCodeButton, "field 'requestAuthCodeButton' and method 'requestAuthCode'");
        // The request control is cast to TextView, so the field is typed TextView; the click
        // binding below works on any View.
        target.requestAuthCodeButton = Utils.castView(view, R.id.requestAuthCodeButton, "field 'requestAuthCodeButton'", TextView.class);
        requestAuthCodeButtonView = view;
        // Debounced as well, which limits duplicate requestAuthCode calls from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestAuthCode();
            }
        });
    }

    @Override
    public void unbind() {
        SMSLoginActivity target = this.target;
        // Unbinding twice throws rather than silently repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to the layout's views.
        target.loginButton = null;
        target.phoneNumberEditText = null;
        target.authCodeEditText = null;
        target.requestAuthCodeButton = null;

        // Each listener is detached before its view reference is dropped, since the listeners hold
        // the target.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        ((TextView) phoneNumberEditTextView).removeTextChangedListener(phoneNumberTextWatcher);
        phoneNumberTextWatcher = null;
        phoneNumberEditTextView = null;
        ((TextView) authCodeEditTextView).removeTextChangedListener(authCodeTextWatcher);
        authCodeTextWatcher = null;
        authCodeEditTextView = null;
        // No super.unbind follows, since this class has no parent binding.
        requestAuthCodeButtonView.setOnClickListener(null);
        requestAuthCodeButtonView = null;
    }
}
