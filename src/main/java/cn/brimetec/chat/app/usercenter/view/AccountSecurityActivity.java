/*
 * Hosts the account and security screen: a toolbar layout titled 账号与安全, whose frame holds a single
 * AccountSecurityFragment.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

public class AccountSecurityActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        AccountSecurityFragment mainFragment = (AccountSecurityFragment) fragmentManager.findFragmentById(R.id.framelayout);
        // The fragment manager restores an existing fragment when the activity is recreated, so a
        // new one is added only on first creation; adding it every time would stack a second copy
        // in the frame.
        if (mainFragment == null) {
            Bundle args = new Bundle();
            mainFragment = AccountSecurityFragment.newInstance(args);
            fragmentManager.beginTransaction().add(R.id.framelayout, mainFragment).commit();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_toobar;
    }

    @Override
    protected String initTitle() {
        return "账号与安全";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
