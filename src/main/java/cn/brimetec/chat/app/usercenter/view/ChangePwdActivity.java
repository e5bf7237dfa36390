/*
 * Hosts a single ChangePwdFragment in the framelayout container of a layout with a toolbar titled
 * for changing the password.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

public class ChangePwdActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment manager restores added fragments when the activity is recreated, so a new
        // one is added only when none is found; this keeps two copies from stacking.
        ChangePwdFragment fragment = (ChangePwdFragment) fragmentManager.findFragmentById(R.id.framelayout);
        if (fragment == null) {
            fragment = ChangePwdFragment.newInstance(new Bundle());
            fragmentManager.beginTransaction().add(R.id.framelayout, fragment).commit();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_toobar;
    }

    @Override
    protected String initTitle() {
        return "修改密码";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
