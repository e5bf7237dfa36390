/*
 * An OkHttp interceptor that passes every request on unchanged and returns the response as it is.
 * When the status is 302, or the request URL contains the login page address, it posts an expiry
 * toast to the main thread and routes the user to the login screen. It performs no retry and does
 * not alter the response.
 */
package cn.brimetec.chat.app.network;

import android.os.Handler;
import android.os.Looper;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class StatusCodeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl url = originalRequest.url();
        Response response = chain.proceed(originalRequest);
        // Either condition alone triggers the message. The caller still receives the original
        // response, including a 302.
        if (response.code() == 302 || url.url().toString().contains("portal.example/login")) {
            // Interceptors run on OkHttp worker threads: the Toast and the lock screen go to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                ToastUtils.showShort(MyApp.getInstance(), "登录信息已经失效,请重新登录!!");
                ActivityUtils.routeLoginActivity(MyApp.getInstance(), true);
            });
        }
        // The response goes back to the chain unchanged, whether or not the login prompt was
        // posted.
        return response;
    }
}
