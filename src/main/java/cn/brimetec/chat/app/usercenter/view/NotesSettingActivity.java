/*
 * Lets the user edit the notes stored in the staff record's reserved field and submit them.
 * initView prefills the field from the login data for the current phone, and a text watcher
 * enables the submit button only while the trimmed text is non-empty. Submitting passes the staff
 * id and the trimmed notes to ConfigPresent.updateStaff. On success, an UpdateNotes event with the
 * same text is posted on the default EventBus and the screen closes; on failure, the error is
 * shown as a toast.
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

public class NotesSettingActivity extends BaseActivity {
    @BindView(R.id.edit_notes)
    EditText mEditNotes;
    @BindView(R.id.button_commit)
    Button mButtonCommit;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_notes;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //打开键盘;
        EditTextUtils.showSoftInputFromWindow(this, mEditNotes);
        // If no login data exists for the current phone, nothing is prefilled, the button keeps
        // its layout default and a submit sends nothing.
        LoginBean loginBean = AppData.get().getUserData(AppData.get().getCurrentPhone());
        if (loginBean != null) {
            // The notes come from the staff record's reserved field; non-empty notes are prefilled
            // with the cursor placed after the last character.
            String remrk = loginBean.getData().getStaff().getReservedField();
            if (TextUtils.isEmpty(remrk)) {
                mButtonCommit.setEnabled(false);
            } else {
                mButtonCommit.setEnabled(true);
                mEditNotes.setText(remrk);
                mEditNotes.setSelection(mEditNotes.getText().toString().length());
            }
        }
        mEditNotes.addTextChangedListener(new CustomTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Text made only of spaces counts as empty after trimming and disables the button.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mButtonCommit.setEnabled(false);
                } else {
                    mButtonCommit.setEnabled(true);
                }
            }
        });
        //提交备注;
        mButtonCommit.setOnClickListener(view -> {
            if (loginBean == null) {
                return;
            }
            // Only the staff id and the notes slot are filled; the other two slots are passed
            // null.
            ConfigPresent.get().updateStaff(loginBean.getData().getStaff().getId(), null, mEditNotes.getText().toString().trim(), null, new RequestCallback<PostStaffBean>() {
                @Override
                public void onSuccess(PostStaffBean response) {
                    ToastUtils.showShort(NotesSettingActivity.this, "提交备注成功！！");
                    AppEvent.UpdateNotes event = new AppEvent.UpdateNotes();
                    event.setNotes(mEditNotes.getText().toString().trim());
                    EventBus.getDefault().post(event);
                    finish();
                }

                @Override
                public void onFail(String data) {
                    ToastUtils.showShort(NotesSettingActivity.this, data);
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
        return "备注";
    }
}
