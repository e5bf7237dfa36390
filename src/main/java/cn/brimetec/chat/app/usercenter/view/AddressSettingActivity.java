/*
 * Lets the user edit the staff address stored in the cached login data. initView prefills the
 * field and keeps the commit button enabled only for non-blank text. On commit it sends the
 * trimmed address with the staff id through ConfigPresent.updateStaff. On success it posts an
 * AppEvent.UpdateAddress with the new address on the default EventBus and closes the screen.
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
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.inter.CustomTextChangedListener;
import cn.brimetec.chat.app.usercenter.bean.PostStaffBean;
import cn.brimetec.chat.app.usercenter.present.ConfigPresent;
import cn.brimetec.chat.app.utils.EditTextUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

import org.greenrobot.eventbus.EventBus;

public class AddressSettingActivity extends BaseActivity {

    @BindView(R.id.edit_address)
    EditText mEditAddress;

    @BindView(R.id.button_commit)
    Button mButtonCommit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Opens the soft keyboard on the address field as the screen starts.
        EditTextUtils.showSoftInputFromWindow(this, mEditAddress);

        LoginBean userData = AppData.get().getUserData(AppData.get().getCurrentPhone());
        // With no cached login data the field starts empty, the commit button keeps the state
        // the layout gives it and a commit sends nothing.
        if (userData != null) {
            String address = userData.getData().getStaff().getAddress();
            if (TextUtils.isEmpty(address)) {
                // An empty stored address starts with commit disabled, matching the watcher's rule
                // below.
                mButtonCommit.setEnabled(false);
            } else {
                mButtonCommit.setEnabled(true);
                mEditAddress.setText(address);
                // Places the cursor after the prefilled text, e.g. at index 12 for a 12-character
                // address.
                mEditAddress.setSelection(mEditAddress.getText().toString().length());
            }
        }

        mEditAddress.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Trims first, so whitespace-only input such as three spaces also disables commit.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mButtonCommit.setEnabled(false);
                } else {
                    mButtonCommit.setEnabled(true);
                }
            }
        });

        mButtonCommit.setOnClickListener(v -> {
            if (userData == null) {
                return;
            }
            // Only the address argument is filled; the two nulls are passed as they stand, and the
            // staff id comes from the cached login data.
            ConfigPresent.get().updateStaff(userData.getData().getStaff().getId(), null, null, mEditAddress.getText().toString().trim(), new RequestCallback<PostStaffBean>() {
                @Override
                public void onSuccess(PostStaffBean bean) {
                    ToastUtils.showShort(AddressSettingActivity.this, "提交地址成功！！");
                    AppEvent.UpdateAddress updateAddress = new AppEvent.UpdateAddress();
                    // Reads the field again when the reply arrives, so the event carries what the
                    // field holds at that moment.
                    updateAddress.setAddress(mEditAddress.getText().toString().trim());
                    EventBus.getDefault().post(updateAddress);
                    // The event is posted before finish, so subscribers can update from it as this
                    // screen closes.
                    finish();
                }

                @Override
                public void onFail(String string) {
                    ToastUtils.showShort(AddressSettingActivity.this, string);
                }
            });
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_address;
    }

    @Override
    protected String initTitle() {
        return "地址";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
