/*
 * Help detail screen whose layout holds four sections; only the one matching the index passed in
 * is made visible. getIntentData stores "intent_key_index" in mIndex, and initView switches on it.
 * The index has to be read before initView runs, because the switch only sees mIndex. Indices 1 to
 * 4 match the rows in UserHelpActivity.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

/**
 * 使用帮助详情页
 */
public class UserHelpDetailsActivity extends BaseActivity {

    @BindView(R.id.linear_1)
    View mLayout1;

    @BindView(R.id.linear_2)
    View mLayout2;

    @BindView(R.id.linear_3)
    View mLayout3;
    @BindView(R.id.linear_4)
    View mLayout4;

    /**
     * Defaults to 0 when the intent has no "intent_key_index" extra.
     */
    private int mIndex;

    @Override
    protected int getLayout() {
        return R.layout.activity_userhelp_details;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mIndex=intent.getIntExtra("intent_key_index",0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only shows the chosen section and never hides the others. Any value outside 1 to 4,
        // including the default 0, leaves every section as the layout set it.
        switch (mIndex){
            case 1:
                mLayout1.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLayout2.setVisibility(View.VISIBLE);
                break;
            case 3:
                mLayout3.setVisibility(View.VISIBLE);
                break;
            case 4:
                mLayout4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected String initTitle() {
        return "使用帮助";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

}
