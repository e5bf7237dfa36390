/*
 * Shows a HomeSearchFragment inside R.id.framelayout of the activity_webview layout, with the
 * toolbar turned off.
 */
package cn.brimetec.chat.app.home.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

public class HomeSearchActivity extends BaseActivity {
    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is looked up first so that a second copy is not added when the activity is
        // recreated and the fragment manager has already restored one into the container.
        HomeSearchFragment searchFragment = (HomeSearchFragment) manager.findFragmentById(R.id.framelayout);
        if (searchFragment == null) {
            Bundle mBundle = new Bundle();
            searchFragment = HomeSearchFragment.newInstance(mBundle);
            manager.beginTransaction().add(R.id.framelayout, searchFragment).commit();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }
}
