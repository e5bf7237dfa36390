// Stand-in for the Umeng share SDK (not served by any registry here): a share thumbnail, from a
// resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private String mUrl;

    public UMImage(Context context, int resId) {
        mUrl = "android.resource://" + context.getPackageName() + "/" + resId;
    }

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }
}
