/*
 * Sends JSON login and SMS-code requests to the chat server at UrlConstants.IM_URL plus a path,
 * through one shared OkHttp client, and hands the outcome to the caller on the main thread. Each
 * public call builds a small JSON object and passes it to post together with a success lambda and
 * the caller's failure callback. post enqueues the call, decodes the reply's envelope and posts
 * exactly one of the two callbacks to the main-looper handler.
 */
package cn.brimetec.chat.app;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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

    /**
     * Created eagerly with the class, so Instance() never returns null and every caller shares one
     * client, handler and Gson.
     */
    private static final AppService instance = new AppService();

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Bound to the main looper. OkHttp runs its callbacks on its own threads, so every result is
     * re-posted through this handler and the UI code it reaches may touch views.
     */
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
        // Posts {"mobile": phoneNumber, "code": authCode} to the "login" path.
        login("login", "code", phoneNumber, authCode, callback);
    }

    public void passwordLogin(String account, String password, LoginCallback callback) {
        // Same body shape, but the password goes under "password" and the path is "login_pwd". The
        // account still travels under the "mobile" key.
        login("login_pwd", "password", account, password, callback);
    }

    private void login(String path, String key, String mobile, String value, LoginCallback callback) {
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty(key, value);
        // On success the reply's "result" element is mapped onto LoginResult by Gson on the main
        // thread. Failures pass on the server's code and message unchanged.
        post(path, params, result -> callback.onUiSuccess(mGson.fromJson(result, LoginResult.class)), callback::onUiFailure);
    }

    public interface SendCodeCallback {
        void onUiSuccess();

        void onUiFailure(int code, String msg);
    }

    public void requestAuthCode(String phoneNumber, SendCodeCallback callback) {
        JsonObject params = new JsonObject();
        params.addProperty("mobile", phoneNumber);
        // The reply's result element is ignored; only a code of 0 matters here.
        post("send_code", params, result -> callback.onUiSuccess(), callback::onUiFailure);
    }

    private interface Success {
        void onUiSuccess(JsonElement result);
    }

    /**
     * 以JSON提交到即时通讯应用服务器，code为0即成功；两种结果都在主线程回调
     */
    private void post(String path, JsonObject params, Success success, Failure failure) {
        Request request = new Request.Builder()
                .url(UrlConstants.IM_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), params.toString()))
                .build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as no connection or a timeout report code -1 with the
                // exception's message. Unreadable replies reach this method through the catch
                // below and report the same way.
                mHandler.post(() -> failure.onUiFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The HTTP status is not looked at: any body is parsed, and its "code" member
                    // alone decides between success and failure.
                    JsonObject result = mGson.fromJson(response.body().string(), JsonObject.class);
                    // A missing body, non-JSON text or an absent "code" member throws here and
                    // lands in the catch.
                    int code = result.get("code").getAsInt();
                    if (code == 0) {
                        mHandler.post(() -> success.onUiSuccess(result.get("result")));
                    } else {
                        // Without a "message" member the failure text is an empty string, not
                        // null.
                        String msg = result.has("message") ? result.get("message").getAsString() : "";
                        mHandler.post(() -> failure.onUiFailure(code, msg));
                    }
                } catch (Exception e) {
                    // Wraps the parse error so both failure paths share one report. The message
                    // passed on is then the cause's toString, for example
                    // "java.lang.NullPointerException" plus any detail.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    private interface Failure {
        void onUiFailure(int code, String msg);
    }
}
