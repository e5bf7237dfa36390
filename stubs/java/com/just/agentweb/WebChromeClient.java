// Stand-in for AgentWeb (not served by any registry here): the WebChromeClient apps extend, on the
// platform's client. It moves AgentWeb's progress indicator and asks the PermissionInterceptor before
// granting a page the camera or microphone the app holds.
package com.just.agentweb;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class WebChromeClient extends android.webkit.WebChromeClient {
    ProgressBar mIndicator;
    PermissionInterceptor mPermissionInterceptor;
    WebView mWebView;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            mIndicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] permissions = new String[request.getResources().length];
        for (int i = 0; i < permissions.length; i++) {
            String resource = request.getResources()[i];
            permissions[i] = PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) ? Manifest.permission.CAMERA
                    : PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) ? Manifest.permission.RECORD_AUDIO : resource;
        }
        if (mPermissionInterceptor != null
                && mPermissionInterceptor.intercept(request.getOrigin().toString(), permissions, "onPermissionRequest")) {
            request.deny();
            return;
        }
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mWebView.getContext(), permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                granted.add(request.getResources()[i]);
            }
        }
        if (granted.isEmpty()) {
            request.deny();
        } else {
            request.grant(granted.toArray(new String[0]));
        }
    }
}
