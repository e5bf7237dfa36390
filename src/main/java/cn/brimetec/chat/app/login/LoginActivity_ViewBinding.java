/*
 * Binds a LoginActivity's login button and its account and password fields to the activity's
 * fields and handler methods, and undoes that wiring on unbind. The constructor finds each
 * required view in the source view and casts it into the target's field. It then attaches a
 * debounced click listener or a text watcher that forwards to the target. The views and watcher
 * instances are kept here so unbind can detach exactly those listeners. The parent binding is set
 * up first and torn down last, and unbind works only once because it clears the target.
 */
package cn.brimetec.chat.app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.mingtai.ruizhi.R;

public class LoginActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; null marks bindings already cleared.
     */
    private LoginActivity target;

    private View loginButtonView;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher accountTextWatcher;
    private View accountEditTextView;
    private TextWatcher passwordTextWatcher;
    private View passwordEditTextView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // The parent binds its own views before this class binds the login views.
        super(target, source);

        this.target = target;

        View view;
        // Throws, citing this description, if the layout lacks the view; the cast below likewise
        // fails if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'login'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
        loginButtonView = view;
        // The debounced listener ignores rapid repeat clicks, so a double tap does not call login
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.accountEditText, "field 'accountEditText' and method 'inputAccount'");
        target.accountEditText = Utils.castView(view, R.id.accountEditText, "field 'accountEditText'", EditText.class);
        accountEditTextView = view;
        accountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.inputAccount(editable);
            }
        };
        ((TextView) view).addTextChangedListener(accountTextWatcher);
        view = Utils.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText' and method 'inputPassword'");
        target.passwordEditText = Utils.castView(view, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
        passwordEditTextView = view;
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.inputPassword(editable);
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call fails here instead of touching already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references so it no longer points at the released layout.
        target.loginButton = null;
        target.accountEditText = null;
        target.passwordEditText = null;

        // Listeners are detached before the views are nulled, because they capture the target.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        ((TextView) accountEditTextView).removeTextChangedListener(accountTextWatcher);
        accountTextWatcher = null;
        accountEditTextView = null;
        ((TextView) passwordEditTextView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordEditTextView = null;

        // The parent is released last, mirroring the order in the constructor.
        super.unbind();
    }
}
