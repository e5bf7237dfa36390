// Stand-in for the Umeng push SDK (not served by any registry here): a delivered push message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();
    public String custom;
    /** Target of the default openUrl handling. */
    public String url;
    /** Class name of the default openActivity handling. */
    public String activity;
}
