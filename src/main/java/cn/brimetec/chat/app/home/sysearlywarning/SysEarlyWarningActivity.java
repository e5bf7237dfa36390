/*
 * Hosts the early-warning screen by placing a SysEarlyWarningFragment, with empty arguments, into
 * the framelayout container, with the toolbar turned off.
 */
package cn.brimetec.chat.app.home.sysearlywarning;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

/**
 * 预警信息
 */
public class SysEarlyWarningActivity extends BaseActivity {
    private SysEarlyWarningFragment fragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // Reusing a fragment already attached to the container, for example after the activity is
        // recreated, keeps a second copy from being added.
        fragment = (SysEarlyWarningFragment) fm.findFragmentById(R.id.framelayout);
        if (fragment == null) {
            fragment = SysEarlyWarningFragment.newInstance(new Bundle());
            fm.beginTransaction()
                    .add(R.id.framelayout, fragment)
                    .commit();
        }
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }
}
