/*
 * Lets the user pick one of four values (5, 10, 15 or 4320) for the background online time
 * setting, and saves the choice when the screen is left. initView reads the stored value from
 * AppData into both time and oldTime and marks the matching option. It also wires each option
 * frame to set time and swap its check and uncheck images. Leaving by the back key or through
 * finishBaseActivity calls postSetting. postSetting finishes at once when nothing changed.
 * Otherwise it builds a config string through AppData and sends it with LoginPresent.saveConfig,
 * and on success it posts a SetBackLineTime event before finishing.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

import org.greenrobot.eventbus.EventBus;

public class BackLineTimeActivity extends BaseActivity {

    @BindView(R.id.frame_singlecheck_5) FrameLayout mFrameSingleCheck5 ;
    @BindView(R.id.image_check_5) ImageView mImageCheck5 ;
    @BindView(R.id.image_uncheck_5) ImageView mImageUnCheck5 ;

    @BindView(R.id.frame_singlecheck_10) FrameLayout mFrameSingleCheck10 ;
    @BindView(R.id.image_check_10) ImageView mImageCheck10 ;
    @BindView(R.id.image_uncheck_10) ImageView mImageUnCheck10 ;

    @BindView(R.id.frame_singlecheck_15) FrameLayout mFramesingleCheck15 ;
    @BindView(R.id.image_check_15) ImageView mImageCheck15 ;
    @BindView(R.id.image_uncheck_15) ImageView mImageUnCheck15 ;

    @BindView(R.id.frame_singlecheck_long) FrameLayout mFramesingleChecklong ;
    @BindView(R.id.image_check_long) ImageView mImageChecklong ;
    @BindView(R.id.image_uncheck_long) ImageView mImageUnChecklong ;


    /**
     * Value currently picked on screen; starts as the stored setting and is overwritten by each
     * option click. A stored 0 stays 0 unless an option is tapped, which makes postSetting skip
     * saving.
     */
    private int time = 0;

    /**
     * Stored value at open; postSetting compares time against it so an unchanged choice is not
     * submitted again.
     */
    private int oldTime;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Each branch below shows exactly one check image and hides the rest. A stored value other
        // than 0, 5, 10, 15 or 4320 matches no branch and leaves the layout's own visibilities.
        int timeInt = AppData.get().getBackLineTimeIntSetting();
        oldTime = timeInt;
        time = timeInt;
        if (timeInt == 4320){
            mImageCheck5.setVisibility(View.GONE);
            mImageUnCheck5.setVisibility(View.VISIBLE);

            mImageCheck10.setVisibility(View.GONE);
            mImageUnCheck10.setVisibility(View.VISIBLE);

            mImageCheck15.setVisibility(View.GONE);
            mImageUnCheck15.setVisibility(View.VISIBLE);

            mImageChecklong.setVisibility(View.VISIBLE);
            mImageUnChecklong.setVisibility(View.GONE);
        }else if (timeInt == 10){
            mImageCheck5.setVisibility(View.GONE);
            mImageUnCheck5.setVisibility(View.VISIBLE);

            mImageCheck10.setVisibility(View.VISIBLE);
            mImageUnCheck10.setVisibility(View.GONE);

            mImageCheck15.setVisibility(View.GONE);
            mImageUnCheck15.setVisibility(View.VISIBLE);

            mImageChecklong.setVisibility(View.GONE);
            mImageUnChecklong.setVisibility(View.VISIBLE);
        }else if (timeInt == 15){
            mImageCheck5.setVisibility(View.GONE);
            mImageUnCheck5.setVisibility(View.VISIBLE);

            mImageCheck10.setVisibility(View.GONE);
            mImageUnCheck10.setVisibility(View.VISIBLE);

            mImageCheck15.setVisibility(View.VISIBLE);
            mImageUnCheck15.setVisibility(View.GONE);

            mImageChecklong.setVisibility(View.GONE);
            mImageUnChecklong.setVisibility(View.VISIBLE);
        }else if (timeInt == 0 || timeInt == 5){
            mImageCheck5.setVisibility(View.VISIBLE);
            mImageUnCheck5.setVisibility(View.GONE);

            mImageCheck10.setVisibility(View.GONE);
            mImageUnCheck10.setVisibility(View.VISIBLE);

            mImageCheck15.setVisibility(View.GONE);
            mImageUnCheck15.setVisibility(View.VISIBLE);

            mImageChecklong.setVisibility(View.GONE);
            mImageUnChecklong.setVisibility(View.VISIBLE);
        }

        // Each click handler sets time to its option and redraws all four pairs itself, so the
        // last tapped option is the only one checked. Nothing is saved until postSetting runs.
        mFrameSingleCheck5.setOnClickListener(view -> {
            time = 5;
            mImageCheck5.setVisibility(View.VISIBLE);
            mImageUnCheck5.setVisibility(View.GONE);

            mImageCheck10.setVisibility(View.GONE);
            mImageUnCheck10.setVisibility(View.VISIBLE);

            mImageCheck15.setVisibility(View.GONE);
            mImageUnCheck15.setVisibility(View.VISIBLE);

            mImageChecklong.setVisibility(View.GONE);
            mImageUnChecklong.setVisibility(View.VISIBLE);

        });

        mFrameSingleCheck10.setOnClickListener(view -> {
            time = 10;
            mImageCheck5.setVisibility(View.GONE);
            mImageUnCheck5.setVisibility(View.VISIBLE);

            mImageCheck10.setVisibility(View.VISIBLE);
            mImageUnCheck10.setVisibility(View.GONE);

            mImageCheck15.setVisibility(View.GONE);
            mImageUnCheck15.setVisibility(View.VISIBLE);

            mImageChecklong.setVisibility(View.GONE);
            mImageUnChecklong.setVisibility(View.VISIBLE);

        });

        mFramesingleCheck15.setOnClickListener(view -> {
            time = 15;
            mImageCheck5.setVisibility(View.GONE);
            mImageUnCheck5.setVisibility(View.VISIBLE);

            mImageCheck10.setVisibility(View.GONE);
            mImageUnCheck10.setVisibility(View.VISIBLE);

            mImageCheck15.setVisibility(View.VISIBLE);
            mImageUnCheck15.setVisibility(View.GONE);

            mImageChecklong.setVisibility(View.GONE);
            mImageUnChecklong.setVisibility(View.VISIBLE);

        });

        mFramesingleChecklong.setOnClickListener(view -> {
            time = 4320;
            mImageCheck5.setVisibility(View.GONE);
            mImageUnCheck5.setVisibility(View.VISIBLE);

            mImageCheck10.setVisibility(View.GONE);
            mImageUnCheck10.setVisibility(View.VISIBLE);

            mImageCheck15.setVisibility(View.GONE);
            mImageUnCheck15.setVisibility(View.VISIBLE);

            mImageChecklong.setVisibility(View.VISIBLE);
            mImageUnChecklong.setVisibility(View.GONE);

        });
    }

    protected void postSetting() {
        // Example: stored 10, user taps 15, so time is 15 and oldTime is 10 and the save branch
        // runs. Tapping 10 again, or tapping nothing, finishes without a request.
        if (time==0 || oldTime==time){
            finish();
        }else {
            // setBackLineTime gives back the config string that saveConfig submits with the user
            // id. The progress dialog stays up until one of the callbacks closes it.
            String config = AppData.get().setBackLineTime(time);
            showProgressDialog("正在提交设置，请稍等！！");
            LoginPresent.getInstance().saveConfig(AppData.get().getUserId(), config, new RequestCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    ToastUtils.showShort(BackLineTimeActivity.this, "提交设置成功！！");
                    AppEvent.SetBackLineTime setBackLineTime = new AppEvent.SetBackLineTime();
                    setBackLineTime.setTime(time);
                    EventBus.getDefault().post(setBackLineTime);
                    cancelProgressDialog();
                    finish();
                }

                @Override
                public void onFail(String message) {
                    cancelProgressDialog();
                    ToastUtils.showShort(BackLineTimeActivity.this, "提交设置失败，请关闭页面重试！！");
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                postSetting();
                break;
        }
        return true;
    }
    @Override
    protected void finishBaseActivity() {
        postSetting();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_backline_time;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        return "后台在线时长";
    }


}
