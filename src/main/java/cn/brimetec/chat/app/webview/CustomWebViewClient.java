/*
 * AgentWeb WebViewClient that tells the given WebViewPageCallback each time a page finishes,
 * before the default handling runs; the callback must be non-null.
 */
package cn.brimetec.chat.app.webview;

import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public class CustomWebViewClient extends WebViewClient {

    WebViewPageCallback mCallback;

    public CustomWebViewClient(WebViewPageCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mCallback.onPageFinished();
        super.onPageFinished(view, url);
    }
}
