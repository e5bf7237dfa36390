/*
 * Shows the app name with a version line, and opens either the introduction page in the chat
 * service or the agreement or privacy page in the web screen.
 */
package cn.brimetec.chat.app.setting;

import android.os.Bundle;
import android.widget.TextView;

import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.PackageCodeNameUtils;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.WfcBaseActivity;

import com.mingtai.ruizhi.R;

/**
 * 关于：应用名和版本，产品介绍、用户协议、隐私政策
 */
public class AboutActivity extends WfcBaseActivity {
    TextView infoTextView;

    @Override
    protected int contentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text after " V" comes from PackageCodeNameUtils.packageName.
        infoTextView.setText(getString(R.string.app_name) + " V" + PackageCodeNameUtils.packageName(this));
    }

    void intro() {
        ChatManagerHolder.gChatManager.showPage("intro", null);
    }

    void agreement() {
        ActivityUtils.routeWebActivity(this, UrlConstants.PROTOCOL);
    }

    void privacy() {
        ActivityUtils.routeWebActivity(this, UrlConstants.PRIVACY);
    }
}
