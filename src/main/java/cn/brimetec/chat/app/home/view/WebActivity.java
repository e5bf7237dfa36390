/*
 * Hosts a single web-page fragment for the URL passed in the starting intent under
 * "intent_key_url". The URL is read before the view is set up and handed to the fragment under the
 * same key. The back key either stays with the fragment's history or closes the screen, and
 * destroying the activity resets WebFragment's static counter.
 */
package cn.brimetec.chat.app.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import cn.brimetec.chat.app.base.BaseActivity;

import com.mingtai.ruizhi.R;

public class WebActivity extends BaseActivity {
    private String mUrl;
    private WebFragment mWebFragment;
    private long mExitTime = 0;

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mUrl = intent.getStringExtra("intent_key_url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the framework restores the earlier fragment in framelayout,
        // so a new one is created and added only when none is found, which avoids two stacked
        // pages.
        mWebFragment = (WebFragment) fm.findFragmentById(R.id.framelayout);
        if (mWebFragment == null) {
            Bundle arg = new Bundle();
            arg.putSerializable("intent_key_url", mUrl);
            mWebFragment = WebFragment.newInstance(arg);
            fm.beginTransaction().add(R.id.framelayout, mWebFragment).commit();
        }
    }
    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键的值
            // When the fragment reports it can go back, the key is consumed here; otherwise the
            // activity finishes and the event still passes to the base class.
            if(mWebFragment.canGoBack())
            {
                return true;
            }
            else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The counter is static, so the reset applies to every WebFragment in the process, not
        // only to this activity's.
        WebFragment.count=0;
    }

    public String getUrl() {
        return mUrl;
    }
}
