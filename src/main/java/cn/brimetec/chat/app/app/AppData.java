/*
 * Keeps per-user app state in a lazily created singleton, backed by SharedPreferences files and an
 * ACache store. Most per-user values live in a preferences file named after the current phone.
 * getCurrentPhone reads that phone from memory or from the shared "file_commonconfig" file, so
 * setCurrentPhone must run before those reads reach the right user. Login data and a Config object
 * are stored as Gson JSON strings, and Config edits follow a read-default-modify-save path through
 * getConfig and saveConfig. The login bean, token and search history are also held in fields, so
 * later reads can skip storage.
 */
package cn.brimetec.chat.app.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.bean.Config;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.cache.ACache;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.SharedPreferencesUtil;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.net.OKHttpHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppData {

    /**
     * Wall-clock milliseconds from the last setInBackgroundTime call; zero until that runs.
     */
    public long mAppInBackGroundTime;

    /**
     * volatile so that the double-checked locking in get() publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AppData instance;

    public boolean isBackground = false;

    /**
     * Bound to the application context when the singleton is built; the methods below call
     * ACache.get again instead of using this field.
     */
    public ACache mCache = ACache.get(MyApp.getInstance());


    private AppData() {
    }

    public static AppData get() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (AppData.class) {
                if (instance == null) {
                    instance = new AppData();
                }
            }
        }
        return instance;
    }

    /**
     * Caches the bean in memory and passes the bean object itself to saveString under "key_login"
     * in the file named by phone; getUserData later parses that entry as a JSON string.
     */
    public void setUserData(String phone, LoginBean userBean) {
        mLoginBean = userBean;
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), phone).saveString("key_login", userBean);
        Loger.e("123", "用户信息写入本地成功！------------文件名=" + phone + "--------key=key_login");
    }

    private LoginBean mLoginBean;

    private boolean isLogin = false;

    public LoginBean getUserData(String phone) {
        // The memory copy is used only when its user code matches the requested phone; any other
        // phone falls through to storage.
        if (mLoginBean != null && mLoginBean.getData().getUser().getUserCode().equals(phone)) {
            return mLoginBean;
        }
        String getStr = SharedPreferencesUtil.newInstance(MyApp.getInstance(), phone).getString("key_login", "");
        Loger.e("123", "读取用户数据！------------文件名=" + phone + "--------key=key_login");
        Loger.e("123", "getUserData--------------------" + getStr);
        // When nothing is stored, getString returns "" and Gson returns null for empty input, so
        // callers receive null.
        LoginBean loginBean = mGson.fromJson(getStr, LoginBean.class);
        return loginBean;
    }

    private String mPhone = "";

    public String getCurrentPhone() {
        // The stored fallback is not copied into mPhone, so each call re-reads it until
        // setCurrentPhone runs.
        if (TextUtils.isEmpty(mPhone)) {
            return SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").getString("key_phone_current", "");
        }
        return mPhone;
    }

    /**
     * clearCurrentPhoneMsg and clearInternalStorage pass null here to drop the current user.
     */
    public void setCurrentPhone(String phone) {
        mPhone = phone;
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").saveString("key_phone_current", phone);
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }


    public boolean isLogin() {
        return isLogin;
    }

    public boolean isFirst() {
        // Returns true until setFirst has written false.
        return SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").getBoolean("key_first", true);
    }

    public void setFirst() {
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").saveBoolean("key_first", false);
    }

    public void setFingerprint(boolean isOpen) {
        // The flag is stored as the string "true" or "false" under a key that ends with the
        // current phone.
        ACache.get(MyApp.getInstance()).put("key_flingerprint" + getCurrentPhone(), "" + isOpen);
    }

    public boolean getFingerprint(String phone) {
        String isOpen;
        // A null or empty phone reads the current phone's flag; any other value reads the
        // last-login phone's flag, and the argument's text is never part of the key. With no last
        // user, the key becomes "key_flingerprint" + "null".
        if (TextUtils.isEmpty(phone)) {
            isOpen = ACache.get(MyApp.getInstance()).getAsString("key_flingerprint" + getCurrentPhone());
        } else {
            isOpen = ACache.get(MyApp.getInstance()).getAsString("key_flingerprint" + getLastTimeLoginPhone());
        }
        // A missing entry yields false.
        if (!TextUtils.isEmpty(isOpen) && isOpen.equals("true")) {
            return true;
        }
        return false;
    }

    public void setGesture(boolean isOpen) {
        ACache.get(MyApp.getInstance()).put("key_gesture" + getCurrentPhone(), "" + isOpen);
    }

    public boolean getGesture(String phone) {
        String isOpen;
        // Same key choice as getFingerprint: an empty phone means the current phone, otherwise the
        // last-login phone.
        if (TextUtils.isEmpty(phone)) {
            isOpen = ACache.get(MyApp.getInstance()).getAsString("key_gesture" + getCurrentPhone());
        } else {
            isOpen = ACache.get(MyApp.getInstance()).getAsString("key_gesture" + getLastTimeLoginPhone());
        }
        if (!TextUtils.isEmpty(isOpen) && isOpen.equals("true")) {
            return true;
        }
        return false;
    }


    /**
     * Persists whatever bean is in memory to the current phone's file.
     */
    public void refreshUserCache() {
        setUserData(getCurrentPhone(), mLoginBean);
    }

    public int getUserId() {
        // Precondition: a cached or stored bean must exist for the current phone, because the
        // result is dereferenced unchecked.
        LoginBean userBean = getUserData(getCurrentPhone());
        return userBean.getData().getUser().getUserId();
    }

    public int getServerReturnUserid() {
        // Prefers the cached bean, then the stored one, and returns 0 when neither exists.
        if (mLoginBean != null) {
            return mLoginBean.getData().getUser().getUserId();
        } else if (getUserData(getCurrentPhone()) != null) {
            return getUserId();
        }
        return 0;
    }

    public void setUmengToken(String token) {
        // Kept both in memory and in the shared common file.
        mToken = token;
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").saveString("key_token", token);
    }

    private String mToken;

    public String getUmengToken() {
        // Loads lazily; an empty stored value leaves mToken empty, so the next call reads storage
        // again.
        if (TextUtils.isEmpty(mToken)) {
            mToken = SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").getString("key_token", "");
        }
        return mToken;
    }

    /**
     * Writes the device model as the phone name into the current phone's config and returns the
     * saved JSON.
     */
    public String setPhoneMsg() {
        String phoneName = Build.MODEL;
        String currentPhone = getCurrentPhone();
        Config config = getConfig(currentPhone);
        config.getCommonDevice().setPhoneName(phoneName);
        return saveConfig(currentPhone, config);
    }

    /**
     * Returns exactly the JSON string that was written under "key_config".
     */
    public String saveConfig(String currentPhone, Config config) {
        String configStr = mGson.toJson(config);
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), currentPhone).saveString("key_config", configStr);
        return configStr;
    }

    /**
     * A field initializer, so it is set when the constructor runs, before any method can use it.
     */
    private Gson mGson = new Gson();

    public Config getConfig(String phone) {
        Config config = mGson.fromJson(SharedPreferencesUtil.newInstance(MyApp.getInstance(), phone).getString("key_config", ""), Config.class);
        // No stored config (an empty string parses to null) gives a fresh Config with empty device
        // and notice beans and a backline time of 5. Nothing is saved until a setter calls
        // saveConfig.
        if (config == null) {
            config = new Config();
            Config.CommonDeviceBean commonDeviceBean = new Config.CommonDeviceBean();
            config.setCommonDevice(commonDeviceBean);
            Config.NoticeConfigBean noticeConfigBean = new Config.NoticeConfigBean();
            config.setNoticeConfig(noticeConfigBean);
            Config.BacklineTimeBean backlineTimeBean = new Config.BacklineTimeBean();
            backlineTimeBean.setTime(5);
            config.setBacklineTime(backlineTimeBean);
        }
        return config;
    }

    public void clearConfig(String phone) {
        // Writes an empty string rather than removing the key; getConfig then rebuilds defaults.
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), phone).saveString("key_config", "");
    }


    public String setPhoneName(String phoneName) {
        String currentPhone = getCurrentPhone();
        Config config = getConfig(currentPhone);
        config.getCommonDevice().setPhoneName(phoneName);
        saveConfig(currentPhone, config);
        // Serializes again, giving the same JSON that saveConfig stored.
        return mGson.toJson(config, Config.class);
    }

    public String getCachePhoneName() {
        String configStr = SharedPreferencesUtil.newInstance(MyApp.getInstance(), getCurrentPhone()).getString("key_config", "");
        // Returns "" when no config is stored, rather than building defaults the way getConfig
        // does.
        if (TextUtils.isEmpty(configStr)) {
            return "";
        } else {
            Config config = mGson.fromJson(configStr, Config.class);
            return config.getCommonDevice().getPhoneName();
        }
    }

    private List<String> mSearchHistory;

    public List<String> getSearchHistory() {
        // An empty cached list also triggers a reload. The result stays null when nothing is
        // stored and nothing was set.
        if (mSearchHistory == null || mSearchHistory.size() == 0) {
            String json = SharedPreferencesUtil.newInstance(MyApp.getInstance(), getCurrentPhone()).getString("key_search_history", "");
            if (!TextUtils.isEmpty(json)) {
                mSearchHistory = mGson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            }
        }
        return mSearchHistory;
    }

    public void setSearchHistory(List<String> searchHistory) {
        mSearchHistory = searchHistory;
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), getCurrentPhone()).saveString("key_search_history", mGson.toJson(mSearchHistory));
    }

    public void addSearchHistory(String historyString) {
        List<String> histories = getSearchHistory();
        if (histories == null) {
            histories = new ArrayList<>();
        }
        // New entries go to the front, and a duplicate returns without saving, so its position is
        // unchanged. For example, ["a","b"] plus "c" becomes ["c","a","b"], while adding "a"
        // changes nothing.
        if (!histories.contains(historyString)) {
            histories.add(0, historyString);
        } else {
            return;
        }
        setSearchHistory(histories);
    }

    public String setBackLineTime(int time) {
        String currentPhone = getCurrentPhone();
        Config config = getConfig(currentPhone);
        Config.BacklineTimeBean backlineTimeBean = config.getBacklineTime();
        // A stored config whose JSON lacks backlineTime parses with this field null.
        if (backlineTimeBean == null) {
            backlineTimeBean = new Config.BacklineTimeBean();
            config.setBacklineTime(backlineTimeBean);
        }
        backlineTimeBean.setTime(time);
        saveConfig(currentPhone, config);
        return mGson.toJson(config, Config.class);
    }

    public String getBackLineTimeString() {
        String phone = getCurrentPhone();
        Config config = getConfig(phone);
        // Values are minutes. Missing or 0 shows "5分钟"; 3*24*60 = 4320 (three days) shows "长期在线";
        // any other n shows n + "分钟".
        if (config.getBacklineTime() == null || config.getBacklineTime().getTime() == 0) {
            return "5分钟";
        } else if (config.getBacklineTime().getTime() == 3 * 24 * 60) {
            return "长期在线";
        } else {
            return config.getBacklineTime().getTime() + "分钟";
        }
    }

    public int getBackLineTimeIntSetting() {
        String phone = getCurrentPhone();
        Config config = getConfig(phone);
        Config.BacklineTimeBean backlineTimeBean = config.getBacklineTime();
        // A missing bean becomes an unsaved one holding 5, so both the null and the zero case
        // return 5.
        if (backlineTimeBean == null) {
            backlineTimeBean = new Config.BacklineTimeBean();
            backlineTimeBean.setTime(5 );
        }
        if (backlineTimeBean.getTime() == 0) {
            return 5 ;
        } else {
            return backlineTimeBean.getTime();
        }
    }

    public void setInBackgroundTime() {
        mAppInBackGroundTime = System.currentTimeMillis();
        // Also persisted as a decimal string in the current phone's file; getInBackgoundTime
        // returns "" if this was never called.
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), getCurrentPhone()).saveString("key_in_backgound_time", mAppInBackGroundTime + "");
    }

    public String getInBackgoundTime() {
        return SharedPreferencesUtil.newInstance(MyApp.getInstance(), getCurrentPhone()).getString("key_in_backgound_time", "");
    }

    public void clearCacheString(String key) {
        // Blanks the key in the current phone's file instead of removing it.
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), getCurrentPhone()).saveString(key, "");
    }

    public Config.NoticeConfigBean getNoticeConfig(String phone) {
        // For a phone with no stored config this is the default, empty notice bean.
        Config config = getConfig(phone);
        return config.getNoticeConfig();
    }

    public String setNoticeConfig(boolean isMsgSound, boolean isBulletin, boolean isComment, boolean isPraise, boolean isContact) {
        String currentPhone = getCurrentPhone();
        Config config = getConfig(currentPhone);
        // Arguments map onto fields that do not share their names: isContact sets citeMe and
        // isBulletin sets voiceVideoCalls.
        config.getNoticeConfig().setNewMsg(isMsgSound);
        config.getNoticeConfig().setCiteMe(isContact);
        config.getNoticeConfig().setCommentsReply(isComment);
        config.getNoticeConfig().setLike(isPraise);
        config.getNoticeConfig().setVoiceVideoCalls(isBulletin);
        saveConfig(currentPhone, config);
        // The same config JSON is copied into the login bean's user_expand otherConfig and
        // re-saved, so both stores agree. A stored login bean for the current phone is required.
        String configStr = mGson.toJson(config, Config.class);
        LoginBean userBean = getUserData(currentPhone);
        userBean.getData().getUser_expand().setOtherConfig(configStr);
        mLoginBean = userBean;
        setUserData(currentPhone, userBean);
        return configStr;
    }

    public void saveGustureByte(byte[] bytes, String phone) {
        // Keyed by the phone passed in, unlike setGesture, which always uses the current phone.
        ACache.get(MyApp.getInstance()).put("key_gesture_byte_" + phone, bytes);
    }

    public byte[] getGustureByte(String phone) {
        return ACache.get(MyApp.getInstance()).getAsBinary("key_gesture_byte_" + phone);
    }

    public void clearCurrentPhoneMsg() {
        // Resets the current phone, cached bean and token, then calls SharedPreferencesUtil.reset.
        // It differs from clearInternalStorage only in also blanking the token.
        setCurrentPhone(null);
        mLoginBean = null;
        mToken = "";
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), getCurrentPhone());
        SharedPreferencesUtil.reset();
    }

    public void clearInternalStorage(){
        setCurrentPhone(null);
        mLoginBean = null;
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), getCurrentPhone());
        SharedPreferencesUtil.reset();
    }

    public void setLastTimeUser(LoginBean loginBean) {
        // Kept in the common file rather than a per-phone file, so it outlives clearing the
        // current phone.
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").saveString("key_user_lasttime", mGson.toJson(loginBean));
    }

    public LoginBean getLastTimeUser() {
        String userStr = SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").getString("key_user_lasttime", "");
        if (!TextUtils.isEmpty(userStr)) {
            LoginBean loginBean = mGson.fromJson(userStr, LoginBean.class);
            return loginBean;
        }
        return null;
    }

    public String getLastTimeLoginPhone() {
        // Parses the stored JSON twice; returns null when no last user is saved.
        if (getLastTimeUser() != null) {
            return getLastTimeUser().getData().getUser().getUserCode();
        }
        return null;
    }

    public void setLastTimeLoginPwdState(boolean isSetPwd) {
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").saveBoolean("key_lasttime_pwdstate", isSetPwd);
    }

    public boolean getLastTimeLoginPwdState() {
        // Defaults to true when never saved, while getChangedPwd defaults to false.
        return SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").getBoolean("key_lasttime_pwdstate", true);
    }

    public void setChangedPwd(boolean isRel) {
        SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").saveBoolean("key_changed_pwd", isRel);
    }

    public boolean getChangedPwd() {
        return SharedPreferencesUtil.newInstance(MyApp.getInstance(), "file_commonconfig").getBoolean("key_changed_pwd", false);
    }

    /**
     * Held only in memory, so it returns to LOGINNOMAL whenever a new singleton is created.
     */
    private HostMode mHostMode = HostMode.LOGINNOMAL;

    public HostMode getHostMode() {
        return mHostMode;
    }

    public void setHostMode(HostMode hostMode) {
        mHostMode = hostMode;
    }

    public void exitLogin(Activity activity) {
        // Disconnects chat, then clears the "config" and "moment" preference files and the HTTP
        // cookies. AppData's own fields and per-phone files are left untouched.
        ChatManagerHolder.gChatManager.disconnect(true, false);
        activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().apply();
        activity.getSharedPreferences("moment", Context.MODE_PRIVATE).edit().clear().apply();
        OKHttpHelper.clearCookies();
    }

}
