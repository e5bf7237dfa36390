/*
 * Holds tags that identify bottom-tab pages and the names of extras passed when opening another
 * screen.
 */
package cn.brimetec.chat.app.constant;

public class DataConstant {

    /*---------------不同的页面对应的标签，控制跟页面的底部按钮有关系----------------*/
    public static final String HOME_TYPE_HOME = "home";
    public static final String HOME_TYPE_WEBPAG = "webview";
    /**
     * Differs from HOME_TYPE_WEBPAG only by a trailing space, so String.equals tells the two tags
     * apart.
     */
    public static final String HOME_TYPE_CONTACTS = "webview ";
    public static final String HOME_TYPE_USERCENTER = "usercenter";

    /*---------------跳转数据----------------*/
    public static final String INTENT_KEY_ARRAY = "intent_key_array";
    public static final String INTENT_KEY_INDEX = "intent_key_index";
    public static final String INTENT_KEY_URL = "intent_key_url";            //访问地址
    public static final String INTENT_KEY_ID = "intent_key_id";              //优惠券ID
    public static final String INTENT_KEY_DATA = "intent_key_data";          //跳转的数据
    public static final String INTENT_KEY_TITLE = "intent_key_title";

}
