// Stand-in for the Umeng push SDK (not served by any registry here): registers this device with a
// token derived from the device (ANDROID_ID and package name) and keeps the message handler and the
// click handler, through which a UMessage is delivered.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.security.MessageDigest;

public class PushAgent {
    private static PushAgent instance;

    private final Context mContext;
    private String mResourcePackageName;
    private int mDisplayNotificationNumber;
    private UmengNotificationClickHandler mNotificationClickHandler;
    private UmengMessageHandler mMessageHandler;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setResourcePackageName(String packageName) {
        mResourcePackageName = packageName;
    }

    public void setDisplayNotificationNumber(int number) {
        mDisplayNotificationNumber = number;
    }

    /**
     * Answers on the main thread, as the SDK does after its registration round trip.
     */
    public void register(final IUmengRegisterCallback callback) {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest((androidId + "/" + mContext.getPackageName()).getBytes("UTF-8"));
                StringBuilder token = new StringBuilder();
                for (int i = 0; i < 22; i++) {
                    token.append(String.format("%02x", hash[i]));
                }
                callback.onSuccess(token.toString());
            } catch (Exception e) {
                callback.onFailure("-1", e.getMessage());
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mNotificationClickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }
}
