/*
 * Shows either the gesture-password section or the fingerprint section, picked by which word the
 * title passed in the intent contains, and keeps each switch in step with the flags stored in
 * AppData. Turning fingerprint on hands the switch to BiometricUtils, whose result comes back
 * through onValidation. Turning it off clears the flag and posts OpenFingerprint. Turning gesture
 * on routes to the create-gesture screen, and its outcome returns as a SetGesturePwd event handled
 * by setGesturepwd.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.event.BindEventBus;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.BiometricUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class BiometricSettingActivity extends BaseActivity {

    @BindView(R.id.relative_changegesture) View mLayoutChangeGesture ;
    @BindView(R.id.layout_gesturepass) View mLayoutGesturepass ;
    @BindView(R.id.layout_fingerprint) View mLayoutFingerprint ;
    @BindView(R.id.switch_gesturepass) SwitchCompat mSwitchGesturepass ;
    @BindView(R.id.switch_fingerprint) SwitchCompat mSwitchFingerprint ;

    private String mTitle ;

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Both initTitle and initView depend on this value: one for the toolbar text, the other
        // for choosing the section.
        mTitle = intent.getStringExtra("intent_key_title");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_biometric_setting;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        return mTitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Matching is by substring of the title. A title containing neither word leaves both
        // sections at their layout visibility.
        if(mTitle.contains("手势")){
            mLayoutGesturepass.setVisibility(View.VISIBLE);
            mLayoutFingerprint.setVisibility(View.GONE);
        }else if(mTitle.contains("指纹")){
            mLayoutGesturepass.setVisibility(View.GONE);
            mLayoutFingerprint.setVisibility(View.VISIBLE);
        }

        boolean isOpenGesturePass = AppData.get().getGesture(null);
        mSwitchGesturepass.setChecked(isOpenGesturePass);
        if(isOpenGesturePass){
            mLayoutChangeGesture.setVisibility(View.VISIBLE);
        }else {
            mLayoutChangeGesture.setVisibility(View.GONE);
        }

        mSwitchGesturepass.setOnCheckedChangeListener((button, b) -> {
            if(b) mLayoutChangeGesture.setVisibility(View.VISIBLE);
            else mLayoutChangeGesture.setVisibility(View.GONE);
        });

        mLayoutChangeGesture.setOnClickListener(v->{
            ActivityUtils.routeCreatgestureActivity(this,"修改手势密码");
        });

        mSwitchFingerprint.setChecked(AppData.get().getFingerprint(null));
        mSwitchFingerprint.setOnCheckedChangeListener((button, b) -> {
            if(b){
                // The switch itself is passed along so the check can set its final state.
                // onValidation writes the flag and posts the event only once the check reports
                // back.
                BiometricUtils.get(this::onValidation).checkBiometric(mSwitchFingerprint,this);
            }else {
                AppData.get().setFingerprint(false);
                EventBus.getDefault().post(new AppEvent.OpenFingerprint());
            }
        });

        mSwitchGesturepass.setOnCheckedChangeListener((button, isChecked) -> {
            // If a gesture password is already stored, the switch stays on. Otherwise it is
            // flipped back off until the create screen reports success through SetGesturePwd.
            if (isChecked){
                if (AppData.get().getGesture(null)){
                    return;
                }
                button.setChecked(false);
                ActivityUtils.routeCreatgestureActivity(this,"设置手势密码");
            }else {
                // Turning off clears the stored flag, hides the change-gesture row and broadcasts
                // open(false) to subscribers.
                AppData.get().setGesture(false);
                AppEvent.SetGesturePwd setGesturePwd = new AppEvent.SetGesturePwd();
                setGesturePwd.open(false);
                EventBus.getDefault().post(setGesturePwd);
                mLayoutChangeGesture.setVisibility(View.GONE);
            }
        });

    }

    public void onValidation(SwitchCompat switchCompat , boolean isOpen , String message){
        switchCompat.setChecked(isOpen);
        ToastUtils.showShort(this,message);
        AppData.get().setFingerprint(isOpen);
        EventBus.getDefault().post(new AppEvent.OpenFingerprint());
        mLayoutChangeGesture.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGesturepwd(AppEvent.SetGesturePwd setGesturePwd){
        mSwitchGesturepass.setChecked(setGesturePwd.isOpen());
        mLayoutChangeGesture.setVisibility(View.VISIBLE);
    }

}
