/*
 * Logs a user in to the chat service with an account and password, and shares its login routine
 * with the SMS screen. The login button is enabled only while both fields hold text. login()
 * passes the trimmed fields to imLogin, which shows a blocking progress dialog and asks AppService
 * to log in. On success it connects the chat manager, stores the id and token in the "config"
 * preferences and starts the home screen in a fresh task. On failure it dismisses the dialog and
 * shows the server's message.
 */
package cn.brimetec.chat.app.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import cn.brimetec.chat.app.AppService;
import cn.brimetec.chat.app.home.HomeActivity;
import cn.brimetec.chat.app.login.model.LoginResult;
import cn.brimetec.chat.app.utils.ToastUtils;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.WfcBaseActivity;

import com.mingtai.ruizhi.R;

/**
 * 即时通讯账号密码登录：在即时通讯应用服务器登录，连上即时通讯后进入首页
 */
public class LoginActivity extends WfcBaseActivity {
    Button loginButton;
    EditText accountEditText;
    EditText passwordEditText;

    @Override
    protected int contentLayout() {
        return R.layout.activity_im_login;
    }

    /**
     * Each field's handler also checks the other field, so the button stays disabled until both
     * are non-empty. Whitespace-only input counts as text here, although login() trims it away.
     */
    void inputAccount(Editable editable) {
        loginButton.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(passwordEditText.getText()));
    }

    void inputPassword(Editable editable) {
        loginButton.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(accountEditText.getText()));
    }

    void login() {
        imLogin(this, accountEditText.getText().toString().trim(), passwordEditText.getText().toString().trim(), false);
    }

    /**
     * 在即时通讯应用服务器以密码或短信验证码登录，成功后连上即时通讯、保存id和token并进入首页
     */
    static void imLogin(Activity activity, String account, String secret, boolean sms) {
        // The dialog can't be cancelled, so the user can't leave it while the request runs. Only
        // the callbacks below dismiss it.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .content("登录中...")
                .progress(true, 100)
                .cancelable(false)
                .build();
        dialog.show();

        AppService.LoginCallback callback = new AppService.LoginCallback() {
            @Override
            public void onUiSuccess(LoginResult loginResult) {
                // Results that arrive after the activity has begun finishing are dropped.
                if (activity.isFinishing()) {
                    return;
                }
                dialog.dismiss();
                ChatManagerHolder.gChatManager.connect(loginResult.getUserId(), loginResult.getToken());
                activity.getSharedPreferences("config", MODE_PRIVATE).edit()
                        .putString("id", loginResult.getUserId()).putString("token", loginResult.getToken()).apply();
                Intent intent = new Intent(activity, HomeActivity.class);
                // Clearing the task removes the login screens from the back stack, so Back from
                // home doesn't return to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (activity.isFinishing()) {
                    return;
                }
                dialog.dismiss();
                ToastUtils.showShort(activity, "登录失败：" + msg);
            }
        };
        // sms selects the endpoint. secret is the password when sms is false and the verification
        // code when it is true.
        if (sms) {
            AppService.Instance().smsLogin(account, secret, callback);
        } else {
            AppService.Instance().passwordLogin(account, secret, callback);
        }
    }
}
