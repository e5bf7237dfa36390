/*
 * Hosts PushMessageSettingFragment in R.id.framelayout and sends leaving the screen through it.
 * Both the back key and the base class's finish hook call fragment.postSetting instead of closing
 * directly. postSetting decides whether to upload changes first and when to finish the activity.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

/**
 * 消息设置界面
 */
public class PushMessageSettingActivity extends BaseActivity {

    /**
     * The hosted fragment; back and finish handling rely on it to close the screen.
     */
    private PushMessageSettingFragment fragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        fragment = (PushMessageSettingFragment) fragmentManager.findFragmentById(R.id.framelayout);
        // An existing fragment is reused, for example after the activity is recreated, so a second
        // copy is not added to the same container.
        if (fragment == null){
            fragment = PushMessageSettingFragment.newInstance(new Bundle());
            fragmentManager.beginTransaction()
                    .add(R.id.framelayout,fragment)
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and returns true even when fragment is null, so the activity never
        // closes on back by itself; only postSetting finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (fragment != null){
                fragment.postSetting();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the base behaviour without calling super, so closing through the base class also
     * goes through the fragment's upload check.
     */
    @Override
    protected void finishBaseActivity() {
        if (fragment != null){
            fragment.postSetting();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_toobar;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        return "新消息提醒";
    }
}
