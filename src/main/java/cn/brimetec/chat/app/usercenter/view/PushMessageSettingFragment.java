/*
 * Shows five notification switches and uploads changes only when the user leaves. The new-message
 * switch starts from the user's smsOn flag (1 on, 0 off); the other four start from the notice
 * config saved for the current phone. postSetting compares each switch with its starting value. It
 * saves the config first if any of the four changed, then sends smsOn through UserCenterPresent.
 * The activity finishes only when nothing differs or the smsOn upload succeeds.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.Config;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.usercenter.present.UserCenterPresent;
import cn.brimetec.chat.app.utils.NotifySettingUtils;
import cn.brimetec.chat.app.utils.ProgressUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息提醒
 */
public class PushMessageSettingFragment extends BaseFragment {

    @BindView(R.id.switch_newmsg)
    SwitchCompat mSwitchNewMsg;
    @BindView(R.id.switch_voicevideo)
    SwitchCompat mSwitchVoiceVideo;
    @BindView(R.id.switch_like)
    SwitchCompat mSwitchLike;
    @BindView(R.id.switch_comment)
    SwitchCompat mSwitchComment;
    @BindView(R.id.switch_notifyme)
    SwitchCompat mSwitchCiteMe;

    /**
     * Starting value of the new-message switch, read once in initView.
     */
    private int smsOn;
    /**
     * The saved notice config the other four switches start from, the baseline for their change.
     */
    private Config.NoticeConfigBean mNoticeConfig;

    /**
     * Stores the given arguments on a new fragment; the host activity passes an empty Bundle.
     */
    public static PushMessageSettingFragment newInstance(Bundle args) {
        PushMessageSettingFragment fragment = new PushMessageSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        rootView.findViewById(R.id.button_setpush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system notification settings check, the same helper the tutorial
                // screen uses.
                NotifySettingUtils.check(mActivity);
            }
        });

        // mDATA comes from BaseFragment; the user must be loaded before this view is built.
        smsOn = mDATA.getUser().getSmsOn();
        mSwitchNewMsg.setChecked(smsOn == 1); //1开启 0关闭
        // 设置在退出时统一提交
        mSwitchNewMsg.setOnCheckedChangeListener((buttonView,isChecked)->{
        });
        // Saved config for the current phone; it is reloaded after a successful save.
        mNoticeConfig = AppData.get().getNoticeConfig(AppData.get().getCurrentPhone());
        mSwitchVoiceVideo.setChecked(mNoticeConfig.isVoiceVideoCalls());
        mSwitchLike.setChecked(mNoticeConfig.isLike());
        mSwitchComment.setChecked(mNoticeConfig.isCommentsReply());
        mSwitchCiteMe.setChecked(mNoticeConfig.isCiteMe());
    }

    /**
     * Runs on back or close. If the switch is unchanged, it finishes at once. Otherwise it submits
     * and finishes only on success. On failure a toast shows and the screen stays open, so the
     * user can retry or revert. A change of the other four switches is saved first, as the config.
     */
    public void postSetting(){
        // Config changes are handled first. The new-message switch is left for the code below, and
        // it runs on the next call after the config is saved.
        if (mSwitchVoiceVideo.isChecked() != mNoticeConfig.isVoiceVideoCalls() || mSwitchLike.isChecked() != mNoticeConfig.isLike()
                || mSwitchComment.isChecked() != mNoticeConfig.isCommentsReply() || mSwitchCiteMe.isChecked() != mNoticeConfig.isCiteMe()) {
            // Return here; the save's success callback calls postSetting again to finish or send
            // smsOn.
            saveNoticeConfig();
            return;
        }
        // For example, smsOn 0 with the switch off counts as unchanged and the screen closes
        // without a request.
        if (mSwitchNewMsg.isChecked() == (smsOn == 1)){ //状态相同退出
            mActivity.finish();
            return;
        }

        // The server takes smsOn as the string "1" or "0" and userId as a string.
        Map map = new HashMap();
        map.put("smsOn",mSwitchNewMsg.isChecked()?"1":"0");
        map.put("userId",""+mDATA.getUser().getUserId());
        // The progress dialog is shown and dismissed through the callback hooks. On failure the
        // activity stays open, so another back press retries.
        UserCenterPresent.get().updateUserMsg(map,new ShowStatusCallBack<BaseBean>(){

            @Override
            public void showDialog(String message) {
                ProgressUtils.showProgressDialog(mActivity,"正在提交");
            }
            @Override
            public void disMissDialog() {
                ProgressUtils.dismissProgressDialog();
            }
            @Override
            public void onSuccess(BaseBean data) {
                ToastUtils.showShort(mActivity,"提交设置成功！！");
                mActivity.finish();
            }
            @Override
            public void onFail(String message) {
                ToastUtils.showShort(mActivity,"提交设置失败！！");
            }
        });
    }

    /**
     * Stores the five switches in the config and uploads it; on success the SMS switch is handled
     * by postSetting as before.
     */
    private void saveNoticeConfig() {
        // All five switch states, including new-message, go into the config string. Note the
        // argument order: the comment switch comes before the like switch.
        String config = AppData.get().setNoticeConfig(mSwitchNewMsg.isChecked(), mSwitchVoiceVideo.isChecked(),
                mSwitchComment.isChecked(), mSwitchLike.isChecked(), mSwitchCiteMe.isChecked());
        // Shown here and dismissed in both outcomes below.
        ProgressUtils.showProgressDialog(mActivity,"正在提交");
        LoginPresent.getInstance().saveConfig(mDATA.getUser().getUserId(), config, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ProgressUtils.dismissProgressDialog();
                // Reloading the baseline makes the four checks in postSetting equal, so the call
                // below does not save again in a loop.
                mNoticeConfig = AppData.get().getNoticeConfig(AppData.get().getCurrentPhone());
                // The toast is shown only when smsOn is unchanged. Otherwise postSetting sends
                // smsOn next and shows its own result, so one toast covers both requests.
                if (mSwitchNewMsg.isChecked() == (smsOn == 1)) {
                    ToastUtils.showShort(mActivity,"提交设置成功！！");
                }
                postSetting();
            }

            @Override
            public void onFail(String message) {
                // The baseline is kept, so the next back press tries the save again.
                ProgressUtils.dismissProgressDialog();
                ToastUtils.showShort(mActivity,"提交设置失败！！");
            }
        });
    }

    @Override
    public int getLayoutID() {
        // Layout holding the five switches and the set-push button.
        return R.layout.fragment_newmessagesetting;
    }
}
