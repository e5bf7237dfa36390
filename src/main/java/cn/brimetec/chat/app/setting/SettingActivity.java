/*
 * Settings screen whose handlers open chat-service pages by name, upload logs, start the About
 * screen or log out.
 */
package cn.brimetec.chat.app.setting;

import android.content.Intent;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.mingtai.ruizhi.R;

/**
 * 即时通讯设置：诊断、隐私设置、上传日志、关于、退出登录
 */
public class SettingActivity extends WfcBaseActivity {
    OptionItemView diagnoseOptionItemView;

    @Override
    protected int contentLayout() {
        return R.layout.activity_setting;
    }

    void diagnose() {
        ChatManagerHolder.gChatManager.showPage("diagnose", null);
    }

    void exit() {
        // Clears the login through AppData before routing to the login screen, then finishes, so
        // Back can't return to these settings.
        AppData.get().exitLogin(this);
        ActivityUtils.routeLoginActivity(this, true);
        finish();
    }

    void privacySetting() {
        ChatManagerHolder.gChatManager.showPage("privacySetting", null);
    }

    void uploadLog() {
        ChatManagerHolder.gChatManager.uploadLog();
    }

    void about() {
        startActivity(new Intent(this, AboutActivity.class));
    }
}
