/*
 * Hosts PersonalInformationFragment in a frame layout below a toolbar, adding the fragment only if
 * the container does not already hold one.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

/**
 * 个人资料界面;
 */
public class PersonalInformationActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_toobar;
    }

    @Override
    protected String initTitle() {
        return "个人资料";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the earlier fragment, so
        // checking first prevents a second copy from being added on top of it.
        PersonalInformationFragment fragment = (PersonalInformationFragment) fm.findFragmentById(R.id.framelayout);
        if (fragment == null) {
            fragment = PersonalInformationFragment.newInstance(new Bundle());
            fm.beginTransaction().add(R.id.framelayout, fragment).commit();
        }
    }
}
