/*
 * Hosts ForgetPwdFragment inside a layout with a toolbar and a fixed title.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

public class ForgetPwdActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up the fragment first avoids adding a second copy when the fragment manager has
        // already restored the existing one. Only when none is found is a new instance, with an
        // empty argument bundle, added to the frame.
        ForgetPwdFragment fragment = (ForgetPwdFragment) fragmentManager.findFragmentById(R.id.framelayout);
        if (fragment==null) {
            fragment = ForgetPwdFragment.newInstance(new Bundle());
            fragmentManager.beginTransaction().add(R.id.framelayout,fragment).commit();
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_toobar;
    }

    @Override
    protected String initTitle() {
        return "忘记密码";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
