/*
 * Routes straight to the login screen and finishes in onCreate, so it never stays on the back
 * stack.
 */
package cn.brimetec.chat.app.main;

import android.app.Activity;
import android.os.Bundle;

import cn.brimetec.chat.app.utils.ActivityUtils;

/**
 * 启动页：进入登录（快捷登录验证）界面
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.routeLoginActivity(this, true);
        finish();
    }
}
