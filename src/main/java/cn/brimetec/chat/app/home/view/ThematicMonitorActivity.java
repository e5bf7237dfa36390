/*
 * Hosts ThematicMonitorFragment in the framelayout container without a toolbar. The fragment is
 * added only when the container holds none, so after the activity is recreated the restored
 * fragment is reused instead of a second copy being stacked on top.
 */
package cn.brimetec.chat.app.home.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

public class ThematicMonitorActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ThematicMonitorFragment fragment = (ThematicMonitorFragment) fragmentManager
                .findFragmentById(R.id.framelayout);
        if (fragment == null) {
            fragment = ThematicMonitorFragment.newInstance(new Bundle());
            fragmentManager.beginTransaction()
                    .add(R.id.framelayout, fragment)
                    .commit();
        }
    }

    @Override
    protected boolean showToolBar() {
        // Returning false turns off the base activity's toolbar for this screen.
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_fragment;
    }
}
