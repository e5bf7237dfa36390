/*
 * Shows the phone name cached in AppData as a single common-device row and lets the user remove
 * it. Tapping the row opens a bottom dialog. Choosing delete clears the phone name, sends the
 * resulting config to the server through LoginPresent, and closes the screen once the server
 * accepts it. The row is hidden when no name is cached, so the dialog can only be opened while a
 * name exists.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;

public class CommonEquipmentActivity extends BaseActivity {
    @BindView(R.id.text_phonename)
    TextView mTextPhoneName;
    @BindView(R.id.layout_commonequipment)
    RelativeLayout mRelativeCommonequipment;


    /**
     * Kept in a field so the click lambda built inside the dialog can dismiss the same dialog it
     * belongs to; it is assigned before show() runs, so it is set by the time any click arrives.
     */
    private Dialog mDialog;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        String cachedPhoneName = AppData.get().getCachePhoneName();
        // A null or empty cached name means there is no device to remove, so the row is GONE and
        // its click listener set below can never fire.
        if (!TextUtils.isEmpty(cachedPhoneName)) {
            mTextPhoneName.setText(cachedPhoneName);
            mRelativeCommonequipment.setVisibility(View.VISIBLE);
        } else {
            mRelativeCommonequipment.setVisibility(View.GONE);
        }

        mRelativeCommonequipment.setOnClickListener(v -> showDeleteDialog());
    }

    private void showDeleteDialog() {
        (mDialog = new DialogHelper().init(this,R.style.DialogTheme)
                .setCancelable(true)
                .setLayout(R.layout.dialog_delete_phone,ViewGroup.LayoutParams.MATCH_PARENT, 0)
                .setGravity(Gravity.BOTTOM)
                .setViewClick((view,id) -> {
                    // Every click the dialog reports closes it further down; only the delete view
                    // also starts the removal.
                    if (id==R.id.tv_delete) {
                        //删除常用设备
                        String config = AppData.get().setPhoneName("");
                        // The config string returned after clearing the phone name is uploaded for
                        // the current user id. The activity finishes only on success; a failure
                        // just shows a toast and leaves the screen open with the old name still
                        // displayed.
                        LoginPresent.getInstance().saveConfig(AppData.get().getUserId(),config, new RequestCallback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean data) {
                                ToastUtils.showShort(CommonEquipmentActivity.this,"已经删除常用设备信息！！");
                                finish();
                            }

                            @Override
                            public void onFail(String message) {
                                ToastUtils.showShort(CommonEquipmentActivity.this,"删除失败,请稍后重试！！");
                            }
                        });
                    }
                    // Runs for any clicked id, including delete, so the dialog closes right away
                    // while the save request may still be pending.
                    mDialog.dismiss();

                })).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_commonequipment;
    }

    @Override
    protected String initTitle() {
        return "常用设备登录";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

}
