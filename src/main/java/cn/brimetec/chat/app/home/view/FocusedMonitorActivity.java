/*
 * Hosts FocusedmonitorFragment in R.id.framelayout with no toolbar, and does all of its setup in
 * initView.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

public class FocusedMonitorActivity  extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_add_fragment;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        FocusedmonitorFragment fragment = (FocusedmonitorFragment) manager.findFragmentById(R.id.framelayout);
        // The fragment is looked up by container id first, so one restored by the FragmentManager
        // after recreation is reused instead of a second copy being stacked on top.
        if (fragment == null){
            fragment = FocusedmonitorFragment.newInstance(new Bundle());
            manager.beginTransaction()
                    .add(R.id.framelayout,fragment)
                    .commit();
        }
    }
}
