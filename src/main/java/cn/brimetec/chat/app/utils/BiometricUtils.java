/*
 * Runs a biometric check through AndroidX BiometricManager and BiometricPrompt and reports
 * outcomes through a ValidationListener. get returns one shared instance and stores the latest
 * listener in a static field. checkBiometric then either shows the prompt or reports at once why
 * it cannot. Prompt callbacks run through an executor that posts onto the instance's Handler, and
 * they read the listener only when they fire, so a later get call redirects results still pending
 * from an earlier prompt.
 */
package cn.brimetec.chat.app.utils;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * 生物识别
 */
public class BiometricUtils {
    private static BiometricUtils sInstance;
    private static ValidationListener mListener;
    private Executor executor;
    private Handler handler;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls get, so prompt
     * callbacks are delivered on that thread.
     */
    private BiometricUtils() {
        handler = new Handler();
        executor = runnable -> handler.post(runnable);
    }
    /**
     * The listener of the latest caller gets the results.
     */
    public static BiometricUtils get(ValidationListener listener) {
        if (sInstance == null) {
            sInstance = new BiometricUtils();
        }
        // A null listener is stored as given, and any later result would then throw
        // NullPointerException.
        mListener = listener;
        return sInstance;
    }
    /**
     * context must be a FragmentActivity because the prompt constructor casts it; view is only
     * handed back to the listener and is never changed here.
     */
    public void checkBiometric(final SwitchCompat view, Activity context) {


        BiometricManager biometricManager = BiometricManager.from(context);
        // Only the four results handled below lead to a callback; any other code from
        // canAuthenticate leaves the listener uncalled.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Loger.e("123", "应用可以进行生物识别技术进行身份验证。");
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setDeviceCredentialAllowed(true)
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                        .setTitle("指纹验证")
                        .setNegativeButtonText("取消")
                        .build();
                BiometricPrompt biometricPrompt=new BiometricPrompt((FragmentActivity)context, executor, new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int i, @NonNull CharSequence charSequence) {
                        super.onAuthenticationError(i, charSequence);
                        // Errors end the prompt, including when the user presses the cancel
                        // button, and the system's message text is passed on.
                        mListener.onValidation(view,false,charSequence.toString());
                    }
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult authenticationResult) {
                        super.onAuthenticationSucceeded(authenticationResult);
                        authenticationResult.getCryptoObject();
                        mListener.onValidation(view,true,"指纹认证成功！！");

                    }

                    // Fires for each rejected attempt while the prompt stays open, so the listener
                    // can receive several failures before a final success or error.
                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        mListener.onValidation(view,false,"指纹认证失败！！");
                    }
                });
                biometricPrompt.authenticate(promptInfo);

                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Loger.e("123", "生物识别功能当前不可用。");
                mListener.onValidation(view,false,"生物识别功能当前不可用。");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Loger.e("123", "用户没有录入生物识别数据。");
                mListener.onValidation(view,false,"您没有录入指纹数据，请在手机系统中设置后再尝试！！");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Loger.e("123", "该设备上没有搭载可用的生物特征功能。");
                mListener.onValidation(view,false,"该设备上没有搭载可用的生物特征功能。");
                break;
        }


    }
    /**
     * isSuccess tells whether the check passed; message holds the text to show the user.
     */
    public interface ValidationListener {
        void onValidation(SwitchCompat view,boolean isSuccess,String message);
    }
}
