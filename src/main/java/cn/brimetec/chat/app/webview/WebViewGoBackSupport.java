/*
 * Lets page scripts move through the native WebView history. After each page load, injected
 * JavaScript replaces window.history.go with a jump to a marker URL made of "dont_go_back#" and
 * the step count. shouldOverrideUrlLoading reads that count and calls goBackOrForward, or runs the
 * fallback runnable when the step is not possible. With autoListen, a WebViewClient wires up both
 * methods; otherwise the caller must forward both events.
 */
package cn.brimetec.chat.app.webview;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewGoBackSupport {

    private WebView webview;
    private Runnable whenCannotGoBackRunnable;
    public static final String CONSTANTS_GO_BACK = "dont_go_back#";

    public WebViewGoBackSupport(WebView view, Runnable runnable) {
        this.webview = view;
        this.whenCannotGoBackRunnable = runnable;
        // JavaScript must be enabled for the injected javascript: URL to run.
        webview.getSettings().setJavaScriptEnabled(true);
    }

    public WebViewGoBackSupport(WebView view, Runnable runnable, boolean autoListen) {
        this(view, runnable);
        if (autoListen) {
            // This replaces any WebViewClient already set on the view.
            view.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    WebViewGoBackSupport.this.onPageFinished(url);
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The marker URL only triggers native navigation and is not loaded itself.
                    WebViewGoBackSupport.this.shouldOverrideUrlLoading(url);
                    return (url != null && url.contains(CONSTANTS_GO_BACK)) || super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    /**
     * Each newly loaded document restores the native history.go, so the override is injected again
     * after every page.
     */
    public void onPageFinished(String url) {
        //监听到页面加载成功后执行js
        webview.loadUrl("javascript:(function(){" +
                "window.history.go = function(index){" +
                "window.location.href='" + CONSTANTS_GO_BACK + "'+index;" +
                "}" +
                "})()");
    }

    public void shouldOverrideUrlLoading(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(CONSTANTS_GO_BACK)) {
                int position = -1;
                try {
                    // For a marker ending "dont_go_back#-2" with no other '#', splits[1] is "-2"
                    // and the view goes back two steps. A parse failure leaves position at -1,
                    // which means one step back.
                    String[] splits = url.split("#");
                    position = Integer.parseInt(splits[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On the first page, history.go(-1) cannot go back, so the runnable runs instead.
                if (webview.canGoBackOrForward(position)) {
                    webview.goBackOrForward(position);
                } else {
                    if (whenCannotGoBackRunnable != null) {
                        whenCannotGoBackRunnable.run();
                    }
                }
            }
        }
    }

}
