/*
 * Binds an activity to UpdateService and reacts to how the download ends. When the service
 * connects, the binder hands over the progress listener, and a success listener is installed on
 * the service. On success the APK goes to InstallApkUtils.installApkO. If installing needs the
 * unknown-sources permission, a dialog offers to open the system settings page for this package.
 * When the service reports cancel, which stopUpdate also does right after a finished download, the
 * connection unbinds itself.
 */
package cn.brimetec.chat.app.update.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;

import cn.brimetec.chat.app.inter.UpdateVersionProgress;
import cn.brimetec.chat.app.update.InstallApkUtils;
import cn.brimetec.chat.app.utils.TipDialog;

import java.io.File;

public class DownServiceConnection implements ServiceConnection {
    private Activity mActivity;
    private UpdateVersionProgress mListener;
    private UpdateService service;
    /**
     * Holds the APK that installApkO could not install yet because the unknown-sources permission
     * was missing.
     */
    private File mInstallApkFile;

    public DownServiceConnection(Activity activity, UpdateVersionProgress listener) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Passing mListener through DownBinder.getService is how the service gets its progress
        // listener; until this runs, the service's listener fields are null and its callbacks skip
        // them.
        this.service = ((UpdateService.DownBinder) service).getService(mListener);
        this.service.setmOnDownLoadSuccessListener(new UpdateService.OnDownLoadSuccessListener() {
            @Override
            public void onSuccess(File apkFile) {
                InstallApkUtils.installApkO(mActivity, apkFile, new InstallApkUtils.OnResultListener() {
                    @Override
                    public void onNeedOpenUnKnow(File file) {
                        mInstallApkFile = file;
                        TipDialog.newInstance(mActivity)
                                .setTitle("提示")
                                .setContent("安装应用需要打开安装未知来源应用权限，请去设置中开启权限")
                                .setOnConfirmListener(new TipDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(TipDialog dialog) {
                                        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        // The result for this request code comes back to
                                        // mActivity's onActivityResult, not to this class.
                                        mActivity.startActivityForResult(intent, 10086);
                                        dialog.dismiss();

                                    }
                                }).build();
                    }
                });
            }

            @Override
            public void onCancel() {
                // Any exception from unbinding, such as when the connection is already unbound, is
                // swallowed so onCancel never throws.
                try {
                    mActivity.unbindService(DownServiceConnection.this);
                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
