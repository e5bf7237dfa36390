/*
 * Displays a news page for the URL carried in the launching intent, hosting a WebFragment in
 * frame_content above a row of four clickable frames. getIntentData sets mUrl, which initView then
 * passes to the fragment and to the share action. The back key is checked against the fragment
 * first. Share results are forwarded to the Umeng share API.
 */
package cn.brimetec.chat.app.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.umeng.ShareHelper;
import cn.brimetec.chat.app.umeng.ShareInfoBean;

import com.mingtai.ruizhi.R;
import com.umeng.socialize.UMShareAPI;

public class NewsDetailsActivity extends BaseActivity {
    @BindView(R.id.frame_1)
    FrameLayout mFramePublishtask;
    @BindView(R.id.frame_2)
    FrameLayout mFrameCollect;
    @BindView(R.id.frame_3)
    FrameLayout mFrameFontSize;
    @BindView(R.id.frame_4)
    FrameLayout mFrameShare;
    private String mUrl;
    private WebFragment mWebFragment;

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);

        mUrl = intent.getStringExtra("intent_key_url");
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_newsdetails;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        return getResources().getString(com.umeng.R.string.app_name);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        FragmentManager fm = getSupportFragmentManager();
        // Reusing a fragment already attached to frame_content, as after the activity is
        // recreated, avoids adding a second WebFragment on top of it.
        mWebFragment = (WebFragment) fm.findFragmentById(R.id.frame_content);
        if (mWebFragment == null) {
            Bundle data = new Bundle();
            data.putSerializable("intent_key_url", mUrl);
            mWebFragment = WebFragment.newInstance(data);
            fm.beginTransaction().add(R.id.frame_content, mWebFragment).commit();
        }


        // The first three frames have empty click handlers; only the share frame does anything.
        mFramePublishtask.setOnClickListener(v -> {

        });

        mFrameCollect.setOnClickListener(v -> {

        });


        mFrameFontSize.setOnClickListener(v -> {

        });


        mFrameShare.setOnClickListener(v -> {
            ShareInfoBean bean = new ShareInfoBean();
            bean.url = mUrl;
            ShareHelper.getInstance().init(this, bean).share();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When canGoBack reports true, the key is consumed and the activity stays open. Otherwise
        // the activity finishes and the event still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebFragment.canGoBack()) {
                return true;
            } else {
                finish();

            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets WebFragment's static count, which is shared across instances and outlives this
        // activity.
        WebFragment.count = 0;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passed on so the share SDK receives results from screens it launched while sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
