/*
 * Shows the message center with three rows, each opening another screen through ActivityUtils when
 * tapped.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.utils.ActivityUtils;

import com.mingtai.ruizhi.R;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.layout_replyme)
    RelativeLayout mRelativeReplyme;

    @BindView(R.id.layout_likeme)
    RelativeLayout mRelativeLikeMe;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mRelativeReplyme.setOnClickListener(v -> ActivityUtils.routeReplyMeActivity(this));

        mRelativeLikeMe.setOnClickListener(v -> ActivityUtils.routeLikeMeActivity(this));

        // The system-message row has no bound field, so it is looked up directly. findViewById
        // returns null if the layout lacks this id, and this line would then throw.
        findViewById(R.id.layout_sysmsg).setOnClickListener(v -> ActivityUtils.routeSysMsgActivity(this));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String initTitle() {
        return "消息中心";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

}
