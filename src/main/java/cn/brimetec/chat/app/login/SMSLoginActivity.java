/*
 * Logs a user in with a phone number and a texted verification code. requestAuthCode disables its
 * button, starts a 60-second countdown shown on that button and asks AppService to send the code.
 * login hands the trimmed number and code to LoginActivity.imLogin with sms set. mCountDownTimer
 * is non-null only while a countdown runs, and the phone-field handler reads it to keep the
 * request button off.
 */
package cn.brimetec.chat.app.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.brimetec.chat.app.AppService;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

/**
 * 即时通讯短信验证码登录：向即时通讯应用服务器要验证码（按钮倒计时60秒），再用验证码登录
 */
public class SMSLoginActivity extends AppCompatActivity {
    Button loginButton;
    EditText phoneNumberEditText;
    EditText authCodeEditText;
    TextView requestAuthCodeButton;

    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_sms_login);
        ButterKnife.bind(this);
    }

    void inputPhoneNumber(Editable editable) {
        // The request button needs both no running countdown and a non-empty number, so typing
        // during a countdown can't re-enable it.
        requestAuthCodeButton.setEnabled(mCountDownTimer == null && !TextUtils.isEmpty(editable));
        loginButton.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(authCodeEditText.getText()));
    }

    void inputAuthCode(Editable editable) {
        loginButton.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(phoneNumberEditText.getText()));
    }

    void requestAuthCode() {
        requestAuthCodeButton.setEnabled(false);
        // The countdown starts before the request is sent and runs whatever the result, so a
        // failed send still locks the button for 60 seconds.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59400 ms left shows as "59s".
                requestAuthCodeButton.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;
                requestAuthCodeButton.setText("获取验证码");
                requestAuthCodeButton.setEnabled(true);
            }
        }.start();

        AppService.Instance().requestAuthCode(phoneNumberEditText.getText().toString().trim(), new AppService.SendCodeCallback() {
            @Override
            public void onUiSuccess() {
                ToastUtils.showShort(SMSLoginActivity.this, "验证码已发送");
            }

            @Override
            public void onUiFailure(int code, String msg) {
                ToastUtils.showShort(SMSLoginActivity.this, "获取验证码失败：" + msg);
            }
        });
    }

    void login() {
        LoginActivity.imLogin(this, phoneNumberEditText.getText().toString().trim(), authCodeEditText.getText().toString().trim(), true);
    }
}
