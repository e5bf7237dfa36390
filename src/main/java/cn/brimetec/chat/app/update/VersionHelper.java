/*
 * Runs the app-update check and the dialogs around it through one shared instance holding the last
 * context passed to checkVersion. With the loading dialog, a spinning icon shows while
 * ConfigPresent fetches the server version; without it, the check runs silently. Equal version
 * codes confirm the app is current, and any other code opens the update dialog. From there,
 * tapping update binds UpdateService with the download URL through DownServiceConnection. This
 * class is that connection's UpdateVersionProgress, and it only keeps the APK file it is given.
 */
package cn.brimetec.chat.app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brimetec.chat.app.bean.VersionBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.inter.UpdateVersionProgress;
import cn.brimetec.chat.app.login.view.LoginActivity;
import cn.brimetec.chat.app.update.service.DownServiceConnection;
import cn.brimetec.chat.app.update.service.UpdateService;
import cn.brimetec.chat.app.usercenter.present.ConfigPresent;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.PackageCodeNameUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.lqr.emoji.R;

import java.io.File;

public class VersionHelper implements UpdateVersionProgress {

    /**
     * Null until installAPK is called; getApkFile returns whatever was stored last.
     */
    private File mAPKfile;
    /**
     * Replaced on every checkVersion call. The dialogs and callbacks cast it to Activity, so it
     * must be an Activity.
     */
    private Context mContext;

    private Dialog mUpdatedialog;//更新app弹框
    private Dialog mShowLoadingDialog;//app检测更新中弹框
    /**
     * Lazily created on first get() and kept for the life of the process, so the fields below
     * carry over between checks.
     */
    private static VersionHelper sInstance;

    public static VersionHelper get() {
        if (sInstance == null) {
            sInstance = new VersionHelper();
        }
        return sInstance;
    }

    private VersionHelper() {
    }

    private ProgressBar mProgressBar;
    private Dialog dialog;
    private TextView mContent;
    private ImageView mImage;

    public void checkVersion(final Context mContext) {
        this.mContext = mContext;
        showIsNewVersionDialog();
    }

    /**
     * Passing false checks without the spinner dialog. mImage is then null unless an earlier
     * dialog set it, so an up-to-date result shows nothing.
     */
    public void checkVersion(final Context mContext, boolean updateDialog) {
        this.mContext = mContext;
        if (updateDialog) {
            showIsNewVersionDialog();
        } else {
            checkNetVersion();
        }
    }

    /**
     * 展示是否最新的版本 弹框
     */
    public void showIsNewVersionDialog() {
        // The dialog is not cancelable and its width is 60% of the screen, e.g. 1080 px × 6 / 10 =
        // 648 px. It keeps mImage and mContent so checkNetVersion can change them later.
        mShowLoadingDialog = new DialogHelper()
                .init(mContext, com.mingtai.ruizhi.R.style.DialogTheme)
                .setCancelable(false)
                .setLayout(com.mingtai.ruizhi.R.layout.dialog_no_update, DisplayUtil.getScreenWidth((Activity) mContext) * 6 / 10, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(layout -> {
                    mImage = layout.findViewById(R.id.image);
                    mContent = layout.findViewById(butterknife.R.id.text);
                    //  旋转动画
                    Animation ra = AnimationUtils.loadAnimation(mContext, com.mingtai.ruizhi.R.anim.rotate_anim);
                    //  设置插值器
                    ra.setInterpolator(new LinearInterpolator());
                    mImage.startAnimation(ra);
                })
                .setGravity(Gravity.CENTER)  // 设置出场位置
                .setViewClick((view, id) -> {

                });
        // Dismiss and cancel both stop the rotation so the animation does not outlive the dialog.
        mShowLoadingDialog.setOnDismissListener(dialog -> {
            if (mImage != null) {
                mImage.clearAnimation();//释放动画内存
            }
        });
        mShowLoadingDialog.setOnCancelListener(dialog -> {
            if (mImage != null) {
                mImage.clearAnimation();//释放动画内存
            }
        });
        mShowLoadingDialog.show();

        checkNetVersion();
    }

    /**
     * Both result paths close the loading dialog if one exists. A failure shows the server message
     * as a toast.
     */
    private void checkNetVersion() {
        Loger.e("123","---------checkNetVersion--------------/////////////////////////////////////////--");
        ConfigPresent.get().checkVersion(new RequestCallback<VersionBean>() {

            @Override
            public void onSuccess(VersionBean result) {
                // This is an equality test, so any server code different from the installed one,
                // higher or lower, leads to the update dialog.
                if (PackageCodeNameUtils.packageCode(mContext) == result.getData().getVersionCode()) {
                    //当前已经是最新版本
                    if (mImage != null) {
                        // The spinner runs 1 more second. On LoginActivity the result is a toast
                        // and the dialog closes at once. Elsewhere the icon and text switch to "up
                        // to date" and the dialog closes 2 seconds later, 3 seconds after the
                        // response in total.
                        mImage.postDelayed(() -> {
                            mImage.clearAnimation();//释放动画内存
                            //在登录页直接toast提示，其他页面在弹框中显示
                            if(mContext instanceof LoginActivity){
                                ToastUtils.showShort(mContext,"当前版本已是最新版本！");
                                if (mShowLoadingDialog != null) {
                                    mShowLoadingDialog.dismiss();
                                }
                            }else{
                                mImage.setImageDrawable(mContext.getResources().getDrawable(com.mingtai.ruizhi.R.drawable.icon_checkversion_isnew));
                                mContent.setText("当前版本已是最新版本");
                                mImage.postDelayed(() -> {
                                    //当前已经是最新版本
                                    if (mShowLoadingDialog != null) {
                                        mShowLoadingDialog.dismiss();
                                    }
                                }, 2 * 1000);
                            }

                        }, 1000);
                    }

                } else {
                    //提示更新
                    showUpdateVersionDialog(result);
                    if (mShowLoadingDialog != null) {
                        mShowLoadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mContext, msg);
                if (mShowLoadingDialog != null) {
                    mShowLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 展示有更新的app 弹框
     */
    public void showUpdateVersionDialog(VersionBean mVersionBean) {
        Loger.e("123","--------------------------"+mVersionBean.toString());

        // isForce 0 lets back or an outside tap close the dialog; any other value makes it
        // non-cancelable.
        mUpdatedialog = new DialogHelper()
                .init(mContext, com.mingtai.ruizhi.R.style.DialogTheme)
                .setCancelable(mVersionBean.getData().getIsForce() == 0)
                .setLayout(com.mingtai.ruizhi.R.layout.dialog_update_version, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setView(layout -> {
                    TextView mTitle = layout.findViewById(com.mingtai.ruizhi.R.id.text_title);
                    mTitle.setText("发现新版本！！（V" + mVersionBean.getData().getVersionName() + "）");
                    TextView mContentText = layout.findViewById(com.mingtai.ruizhi.R.id.text_content);
                    mContentText.setText(mVersionBean.getData().getDescription());

                    View mCancelTextView = layout.findViewById(com.mingtai.ruizhi.R.id.text_cancel);
                    View view = layout.findViewById(com.mingtai.ruizhi.R.id.view);
                    // Only isForce 1 hides the cancel button and its divider, so the user must
                    // update. With a value such as 2 the dialog is non-cancelable but cancel stays
                    // visible.
                    if (mVersionBean.getData().getIsForce() == 1) {
                        mCancelTextView.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    } else {
                        mCancelTextView.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .setGravity(Gravity.CENTER)  // 设置出场位置
                .setViewClick((view, id) -> {
                    // Update starts the download and closes the dialog; cancel only closes it.
                    if (id == com.mingtai.ruizhi.R.id.text_cancel) {
                        mUpdatedialog.dismiss();
                    } else if (id == com.mingtai.ruizhi.R.id.text_update) {
                        ToastUtils.showShort(mContext, "开始下载!!");
                        startDownLoadService(mContext, mVersionBean.getData().getDownloadUrl());
                        mUpdatedialog.dismiss();
                    }
                });
        mUpdatedialog.show();
    }

    /**
     * 绑定下载服务
     */
    private void startDownLoadService(Context context, String downloadUrl) {
        // An empty URL stops here with a toast and no service is bound.
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.showShort(context, "下载地址为空！！请稍后重试");
            return;
        }

        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("url", downloadUrl);
        // BIND_AUTO_CREATE starts UpdateService if it is not running. The connection receives the
        // activity and this helper as its progress callback.
        context.bindService(intent, new DownServiceConnection(((Activity) context), this), Context.BIND_AUTO_CREATE);
    }

    /**
     * Only records the file; no install is started here.
     */
    @Override
    public void installAPK(File file) {
        mAPKfile = file;
    }

    @Override
    public void setDialogProgress(int progress) {
    }

    public File getApkFile(){
        return mAPKfile;
    }
}
