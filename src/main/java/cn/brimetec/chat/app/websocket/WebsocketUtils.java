/*
 * Holds one process-wide OkHttp WebSocket and reacts to what the server pushes. get() lazily
 * creates the single instance, and creat(url) opens a connection whose listener logs every event.
 * Each text frame is parsed with Gson into WebSocketMsg, and code 10001 opens a non-cancelable
 * dialog on MyApp's mCurrentActivity; its confirm button sends the user to login and finishes
 * every collected activity. close and both sendMessage overloads use the socket stored by creat or
 * onOpen, and they do nothing until creat has run.
 */
package cn.brimetec.chat.app.websocket;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.utils.ActivityCollector;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;

import com.google.gson.Gson;
import com.mingtai.ruizhi.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebsocketUtils {

    private static WebsocketUtils sInstance;

    private OkHttpClient mClient;

    private WebSocket mWebSocket;

    /**
     * The instance is created on the first call and reused afterwards; the private constructor
     * leaves this as the only way to get it.
     */
    public static WebsocketUtils get() {
        if (sInstance == null) {
            sInstance = new WebsocketUtils();
        }
        return sInstance;
    }

    private WebsocketUtils() {

    }

    public void creat(String url) {
        // The client is built once and shared by every later creat call: writes and reads time out
        // after 5 s, and connecting times out after 10 s.
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        // newWebSocket returns at once and connects in the background, and OkHttp queues messages
        // sent before onOpen. Each call replaces the stored reference with the new socket.
        mWebSocket = mClient.newWebSocket(request, createListener());
    }

    private WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.e("123", "open:" + response.toString());
                // This is the same object newWebSocket already returned, stored again once the
                // handshake succeeds.
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.e("123", "onMessage:" + text);
                super.onMessage(webSocket, text);
                WebSocketMsg model = new Gson().fromJson(text, WebSocketMsg.class);
                if (model.getCode() == 10001) {
                    // Listener callbacks run on OkHttp's thread, so the dialog is posted to the
                    // activity's UI thread, and the activity is read again inside run().
                    MyApp.getInstance().mCurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(MyApp.getInstance().mCurrentActivity);
                        }
                    });
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                Log.e("123", "onMessage:" + bytes.toString());
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Log.e("123", "onClosing:code" + code);
                Log.e("123", "onClosing:reason" + reason);
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.e("123", "onClosed:code" + code);
                Log.e("123", "onClosed:reason" + reason);
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e("123", "onFailure:Throwable" + t.toString());
                // OkHttp passes a null response when the failure happened before any HTTP response
                // arrived, such as a refused connection.
                if (null != response) {
                    Log.e("123", "onFailure:Response" + response.toString());
                }
                super.onFailure(webSocket, t, response);
            }
        };
    }

    public void close(int code, String reason) {
        if (null == mWebSocket) {
            return;
        }
        // Starts a graceful close with the given status code and reason; OkHttp rejects codes that
        // the WebSocket protocol does not allow.
        mWebSocket.close(code, reason);
    }

    public void sendMessage(String message) {
        if (null == mWebSocket) {
            return;
        }
        // send returns false when the socket is closing or its outgoing queue is full, and that
        // result is not checked here.
        mWebSocket.send(message);
    }

    public void sendMessage(byte... bytes) {
        if (null == mWebSocket) {
            return;
        }
        ByteString byteString = ByteString.of(bytes);
        // The bytes go out as one binary frame.
        mWebSocket.send(byteString);
    }

    private Dialog mDialog;

    /**
     * The dialog is nine tenths of the screen width, so 1080 px gives 972 px. mDialog is a field
     * so that the click lambda can dismiss its own dialog. On confirm, the login route starts
     * before finishAll closes the collected activities.
     */
    private void showDialog(Activity mContext) {
        mDialog = new DialogHelper().init(mContext, R.style.DialogTheme).setCancelable(false)
                .setLayout(R.layout.dialog_account_logout, DisplayUtil.getScreenWidth(mContext) * 9 / 10, 0).setGravity(Gravity.CENTER)
                .setViewClick(
                        (view, id) -> {
                            switch (id) {
                                case R.id.button_confirm:
                                    // 清空所有activity，并回到login界面
                                    ActivityUtils.routeLoginActivity(mContext, false);
                                    ActivityCollector.finishAll();
                                    mDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        });
        mDialog.show();
    }

}
