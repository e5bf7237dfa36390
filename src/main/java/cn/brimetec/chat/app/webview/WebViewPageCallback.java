/*
 * Notified by CustomWebViewClient, without arguments, whenever a page finishes loading.
 */
package cn.brimetec.chat.app.webview;

public interface  WebViewPageCallback {

    void onPageFinished();
}
