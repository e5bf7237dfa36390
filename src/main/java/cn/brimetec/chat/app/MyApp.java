/*
 * Sets up the app-wide singletons at start, keeps the foreground activity, and counts started
 * activities to tell when the whole app goes to or comes back from the background. Going to the
 * background while logged in stores a timestamp in AppData. Coming back compares the elapsed
 * minutes with the user's setting and, once it is reached, sends the user to the login screen and
 * closes the collected screens.
 */
package cn.brimetec.chat.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.umeng.UmengPushHelper;
import cn.brimetec.chat.app.umeng.UmengShareHelper;
import cn.brimetec.chat.app.utils.ActivityCollector;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.remote.ChatManager;

/**
 * 应用入口：推送、分享和即时通讯的初始化，当前界面的跟踪，以及后台超时锁屏
 */
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate; null before the Application object is created.
     */
    private static MyApp instance;

    //为true时首页不再弹出安全设置提示
    public static boolean checkPushDialog;

    //当前处于前台的界面
    public Activity mCurrentActivity;

    /**
     * Started minus stopped activities; 0 means no screen is visible. Moving between screens
     * starts the next one before the previous one stops, so the count stays above 0 during the
     * switch.
     */
    private int mStartedCount;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() works for everything that runs after this line.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        ChatManagerHolder.gChatManager = ChatManager.Instance();
        UmengPushHelper.getInstance().init(this);
        UmengShareHelper.getInstance().init(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: the check runs only on the step from 0 to 1, the first screen shown
        // after none were visible.
        if (mStartedCount++ == 0 && AppData.get().isBackground) {
            AppData.get().isBackground = false;
            checkBackLineTime(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: this fires on the step from 1 to 0. When logged out nothing is recorded,
        // so the next return skips the lock check.
        if (--mStartedCount == 0 && AppData.get().isLogin()) {
            AppData.get().isBackground = true;
            AppData.get().setInBackgroundTime();
        }
    }

    /**
     * 回到前台时，超过设置的后台在线时长则关闭所有界面，进入锁屏验证
     */
    private void checkBackLineTime(Activity activity) {
        String time = AppData.get().getInBackgoundTime();
        if (!AppData.get().isLogin() || TextUtils.isEmpty(time)) {
            return;
        }
        // The stored time is epoch milliseconds as text, and integer division floors the result.
        // For example, 9 min 59 s away gives 9, which stays below a setting of 10; a setting of 0
        // locks on every return.
        long minutes = (System.currentTimeMillis() - Long.parseLong(time)) / 60000;
        if (minutes >= AppData.get().getBackLineTimeIntSetting()) {
            // The login screen is started from the returning activity before finishAll closes the
            // collected screens.
            ActivityUtils.routeLoginActivity(activity, true);
            ActivityCollector.finishAll();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
