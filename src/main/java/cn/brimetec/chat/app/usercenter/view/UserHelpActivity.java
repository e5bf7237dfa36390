/*
 * Help menu with four rows. Tapping one passes index 1, 2, 3 or 4 to
 * ActivityUtils.routeUserHelpDetailsActivity. These are the same four values
 * UserHelpDetailsActivity switches on to choose which help section to show. The fields are filled
 * by UserHelpActivity_ViewBinding, so they are set before initView adds the click listeners.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.utils.ActivityUtils;

import com.mingtai.ruizhi.R;

/**
 * 使用帮助
 */
public class UserHelpActivity extends BaseActivity {

    @BindView(R.id.relative_1)
    View mLayout1;

    @BindView(R.id.relative_2)
    View mLayout2;

    @BindView(R.id.relative_3)
    View mLayout3;

    @BindView(R.id.relative_4)
    View mLayout4;


    @Override
    protected int getLayout() {
        return R.layout.activity_userhelp;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Each row's index is fixed by its position here, so a new row needs its own index and a
        // matching case in UserHelpDetailsActivity.
        mLayout1.setOnClickListener(v->{
            ActivityUtils.routeUserHelpDetailsActivity(this,1);
        });
        mLayout2.setOnClickListener(v->{
            ActivityUtils.routeUserHelpDetailsActivity(this,2);
        });
        mLayout3.setOnClickListener(v->{
            ActivityUtils.routeUserHelpDetailsActivity(this,3);
        });
        mLayout4.setOnClickListener(v->{
            ActivityUtils.routeUserHelpDetailsActivity(this,4);
        });
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        // The detail screen uses the same title.
        return "使用帮助";
    }
}
