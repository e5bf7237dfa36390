// Stand-in for the Umeng analytics SDK (not served by any registry here): collects nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        LEGACY_AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
