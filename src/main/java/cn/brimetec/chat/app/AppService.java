package cn.brimetec.chat.app;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.login.model.LoginResult;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 即时通讯应用服务器接口：登录后取得即时通讯的用户id和token，结果在主线程回调
 */
public class AppService {

    private static final AppService instance = new AppService();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    public interface LoginCallback {
        void onUiSuccess(LoginResult loginResult);

        void onUiFailure(int code, String msg);
    }

    public static AppService Instance() {
        return instance;
    }

    public void smsLogin(String phoneNumber, String authCode, LoginCallback callback) {
        JsonObject params = new JsonObject();
        params.addProperty("mobile", phoneNumber);
        params.addProperty("code", authCode);
        Request request = new Request.Builder()
                .url(UrlConstants.IM_URL + "login")
                .post(RequestBody.create(MediaType.parse("application/json"), params.toString()))
                .build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callback.onUiFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject result = mGson.fromJson(response.body().string(), JsonObject.class);
                    int code = result.get("code").getAsInt();
                    if (code == 0) {
                        LoginResult loginResult = mGson.fromJson(result.get("result"), LoginResult.class);
                        mHandler.post(() -> callback.onUiSuccess(loginResult));
                    } else {
                        String msg = result.has("message") ? result.get("message").getAsString() : "";
                        mHandler.post(() -> callback.onUiFailure(code, msg));
                    }
                } catch (Exception e) {
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}
