/*
 * Lets the user edit their nickname and submit it to the server. initView prefills the field from
 * the stored login data for the current phone, and a text watcher enables the submit button only
 * while the trimmed text is non-empty. On submit, the user id and trimmed nickname go to
 * UserCenterPresent. On success, an UpdateNickName event carrying the new name is posted on the
 * default EventBus and the screen closes.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.inter.CustomTextChangedListener;
import cn.brimetec.chat.app.usercenter.present.UserCenterPresent;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class NickNameSettingActivity extends BaseActivity {
    @BindView(R.id.edit_nickname)
    EditText mEditNickName;
    @BindView(R.id.button_commit)
    Button mButtonCommit;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_nickname;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //打开键盘;
        EditTextUtils.showSoftInputFromWindow(this, mEditNickName);
        // Login data is looked up by the current phone. If none is found, the field stays empty,
        // the button keeps its layout default and a submit sends nothing.
        LoginBean loginBean = AppData.get().getUserData(AppData.get().getCurrentPhone());
        if (loginBean != null) {
            // A stored nickname is copied into the field with the cursor at its end; for example,
            // "Tom" puts the cursor at 3.
            String nickName = loginBean.getData().getUser().getNickName();
            if (TextUtils.isEmpty(nickName)) {
                mButtonCommit.setEnabled(false);
            } else {
                mButtonCommit.setEnabled(true);
                mEditNickName.setText(nickName);
                mEditNickName.setSelection(mEditNickName.getText().toString().length());
            }
        }
        mEditNickName.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Trimming means text made only of spaces also disables the button.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mButtonCommit.setEnabled(false);
                } else {
                    mButtonCommit.setEnabled(true);
                }
            }
        });
        //提交昵称;
        mButtonCommit.setOnClickListener(view -> {
            // loginBean is captured from initView, so the guard reflects the lookup made when the
            // screen opened.
            if (loginBean == null) {
                return;
            }
            int userId = loginBean.getData().getUser().getUserId();
            Map<String, String> map = new HashMap<>();
            // Both values are sent as strings; the user id is converted with string concatenation.
            map.put("userId", userId + "");
            map.put("nickName", mEditNickName.getText().toString().trim());
            UserCenterPresent.get().updateUserMsg(map, new ShowStatusCallBack<BaseBean>() {
                @Override
                public void showDialog(String title) {
                    // The request's progress callbacks are forwarded to the activity's own
                    // progress dialog.
                    showProgressDialog(title);
                }

                @Override
                public void disMissDialog() {
                    cancelProgressDialog();
                }

                @Override
                public void onSuccess(BaseBean response) {
                    ToastUtils.showShort(NickNameSettingActivity.this, "提交昵称成功！！");
                    AppEvent.UpdateNickName event = new AppEvent.UpdateNickName();
                    // The event carries the same trimmed text that was submitted, so listeners
                    // receive exactly what the server was sent.
                    event.setNickName(mEditNickName.getText().toString().trim());
                    EventBus.getDefault().post(event);
                    finish();
                }

                @Override
                public void onFail(String data) {
                }
            });
        });
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        return "修改昵称";
    }
}
