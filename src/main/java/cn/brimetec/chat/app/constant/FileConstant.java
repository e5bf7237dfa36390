/*
 * Holds names used for stored login, security and configuration state: login-mode values, keys for
 * single stored entries, and the names of two storage files.
 */
package cn.brimetec.chat.app.constant;

/**
 * File常量
 */
public class FileConstant {
    /**
     * These are mode values rather than keys. The combined mode has its own string, so an equals
     * check against the gesture or fingerprint value alone does not match it.
     */
    public static final String LOGIN_MODE_PWD = "pwd";
    public static final String LOGIN_MODE_CODE = "code";
    public static final String LOGIN_MODE_GESTURE = "gesture";
    public static final String LOGIN_MODE_FINGERPRINT = "fingerprint";
    public static final String LOGIN_MODE_GESTURE_AND_FINGERPRINT = "fingerprint_gesture";
    public static final String KEY_LOGIN = "key_login";                         //是否登录
    public static final String KEY_LOGIN_PWD = "key_login_pwd";                         //是否设置了密码
    public static final String KEY_CHANGED_PWD = "key_changed_pwd";             //是否修改了密码
    public static final String KEY_CONFIG = "key_config";            //存放APP配置信息，缓存文件存放
    /**
     * Stored key text is matched exactly, even where its spelling differs from the constant's
     * name, so changing it loses access to values saved before.
     */
    public static final String KEY_FINGERPRINT = "key_flingerprint";            //指纹相关设置
    public static final String KEY_GESTRUE = "key_gesture";            //存放APP是否使用过手势
    /**
     * Ends with an underscore, so it serves as a prefix: each suffix appended after it gives a
     * separate key.
     */
    public static final String KEY_GESTRUE_BYTE = "key_gesture_byte_";            //存放APP手势
    public static final String KEY_FIRST = "key_first";                  //是否第一次访问应用
    public static final String KEY_PHONE_LASTTIME = "key_phone_lasttime";                  //上一次使用的手机号
    public static final String KEY_PHONE_CURRENT = "key_phone_current";                  //当前使用的手机号
    public static final String KEY_IN_BACKGROUND_TIME = "key_in_backgound_time";  //进入后台的时间
    public static final String KEY_LASTTIME_PWDSTATE = "key_lasttime_pwdstate";  //上一次是否设置了登录密码
    public static final String KEY_SEARCH_HISTORY = "key_search_history";
    public static final String KEY_USER_LASTTIME = "key_user_lasttime";
    public static final String KEY_LOGIN_VERIFY = "key_login_verify";
    public static final String KEY_LOGIN_MODE = "key_login_mode";
    public static final String KEY_TOKEN = "key_token";

    /**
     * These are file names, as the file_ prefix marks, unlike the key_ entries above.
     */
    public static final String COMMON_CONFIG = "file_commonconfig";          //存放APP普通配置信息
    public static final String USER = "file_user";  //存放用户信息

}
