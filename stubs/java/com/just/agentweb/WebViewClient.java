// Stand-in for AgentWeb (not served by any registry here): the WebViewClient apps extend; the
// platform's client does the work.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
