/*
 * Downloads an APK from the "url" extra of the bind intent and shows its progress in an ongoing
 * notification with a custom layout. onBind builds the notification, registers a DownLoadListener
 * with DownLoadUtils, deletes any older copy of the target file and starts the download. It then
 * returns a DownBinder whose getService stores the caller's progress listener. Progress refreshes
 * the notification at most every two seconds, while the listener gets every value. At 100 percent
 * the listener and the success listener are told, and stopUpdate cancels the notification and
 * calls onCancel on the success listener.
 */
package cn.brimetec.chat.app.update.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import cn.brimetec.chat.app.broadcast.DownReceiver;
import cn.brimetec.chat.app.inter.DownLoadListener;
import cn.brimetec.chat.app.inter.UpdateVersionProgress;
import cn.brimetec.chat.app.update.DownLoadUtils;
import cn.brimetec.chat.app.utils.Loger;

import com.mingtai.ruizhi.R;

import java.io.File;

public class UpdateService extends Service {
    private Notification.Builder mBuilder;
    private NotificationManager nm;
    private String mUrl;
    private File mApkFile;
    private RemoteViews views;
    /**
     * The same id is used by notify and cancel, so each refresh replaces one notification and
     * stopUpdate removes it.
     */
    private int notificationId = 1234;
    public String CHANNEL_ID = "123456";
    public String CHANNEL_NAME = "com.mingtai.ruizhi";

    private UpdateVersionProgress mListener;
    /**
     * Stays -1 until DownLoadListener.onStart reports the length; progress arriving before that
     * stops the update.
     */
    private long FILE_LENGTH = -1;
    /**
     * Time and percent of the last notification refresh, reset on each onStart; starting the time
     * at 0 lets the first progress call refresh at once.
     */
    private long mHistoryTIME = 0;
    private long mHistoryPOSTION = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // The download starts inside onBind, before the binder reaches the client, so mListener
        // and mOnDownLoadSuccessListener may still be null for early callbacks; each use checks
        // for null.
        mUrl = intent.getStringExtra("url");
        initNotification();
        String apkPath = DownLoadUtils.getInstance(new DownLoadListener() {
            @Override
            public void onStart(long length) {
                FILE_LENGTH = length;
                mHistoryPOSTION = 0;
                mHistoryTIME = 0;
            }

            @Override
            public void onProgress(int progress) {
                if (FILE_LENGTH == -1) {
                    stopUpdate();
                    return;
                }
                long time = System.currentTimeMillis();
                // Throttles redraws: after a refresh at 10% at time t, 11% at t+1500 ms is skipped
                // and 12% at t+2100 ms is shown; a percent not above the last shown one is also
                // skipped.
                if (time - mHistoryTIME >= 2000 && progress > mHistoryPOSTION) {
                    views.setTextViewText(R.id.tvProcess, "已下载" + progress + "%");
                    views.setProgressBar(R.id.pbDownload, 100, progress, false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mBuilder.setCustomBigContentView(views);
                    } else {
                        mBuilder.setContent(views);
                    }
                    nm.notify(notificationId, mBuilder.build());
                    mHistoryTIME = System.currentTimeMillis();
                    mHistoryPOSTION = progress;
                }

                if (mListener != null) {
                    mListener.setDialogProgress(progress);
                }
                // stopUpdate runs after both success callbacks, so the success listener receives
                // onSuccess and then onCancel.
                if(progress==100){
                    if (mListener != null) {
                        mListener.installAPK(mApkFile);
                    }
                    if (mOnDownLoadSuccessListener != null) {
                        mOnDownLoadSuccessListener.onSuccess(mApkFile);
                    }
                    stopUpdate();
                }
            }

            @Override
            public void onFail(String errorInfo) {
                Loger.e("123", "------------下载错误-----" + errorInfo);
                stopUpdate();
                // Removes the partial file after the failure has been reported through stopUpdate.
                if(mApkFile!=null){
                    mApkFile.delete();
                }
            }
        }).getApkPath();
        // The file name is fixed, so each download replaces the previous one in the directory
        // DownLoadUtils returns.
        mApkFile = new File(apkPath, "ZGHJB.apk");
        if (mApkFile.exists()) {
            mApkFile.delete();
        }
        Loger.e("123", "-------------mApkFile.delete------------" + mApkFile.exists());
        // Progress arrives only through the listener given to getInstance above, since the last
        // argument here is null.
        DownLoadUtils.download(mUrl, mApkFile, null);
        return new DownBinder();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    OnDownLoadSuccessListener mOnDownLoadSuccessListener;

    public interface OnDownLoadSuccessListener {
        void onSuccess(File apkFile);

        void onCancel();
    }

    public void setmOnDownLoadSuccessListener(OnDownLoadSuccessListener listener) {
        this.mOnDownLoadSuccessListener = listener;
    }


    /**
     * Must run before any progress callback, since onProgress and stopUpdate use the nm, mBuilder
     * and views set here.
     */
    private void initNotification() {
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = CHANNEL_ID;
            String channelName = CHANNEL_NAME;
            // On Android O and later a notification without a channel is not shown, so the builder
            // is given CHANNEL_ID after the channel is created.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(channelId);
        }
        Intent intent = new Intent(this, DownReceiver.class);
        intent.setAction("notification_cancel");
        // The same broadcast to DownReceiver, with action notification_cancel, fires both when the
        // notification is tapped and when it is removed.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        views = new RemoteViews(getPackageName(), R.layout.update);
        mBuilder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.splash)
                .setOngoing(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), android.R.drawable.stat_sys_download))
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingIntent);
        // From Android N the custom layout is set as the big content view; earlier versions take
        // it as the whole content. onProgress repeats the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setCustomBigContentView(views);
        } else {
            mBuilder.setContent(views);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Notification notify = mBuilder.build();
            nm.notify(notificationId, notify);
        } else {
            nm.notify(notificationId, mBuilder.getNotification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * getService is the only place mListener is set, so a client must call it to receive progress.
     */
    public class DownBinder extends Binder {
        public UpdateService getService(UpdateVersionProgress listener) {
            mListener = listener;
            return UpdateService.this;
        }
    }

    /**
     * Called on completion, on failure and when the length is missing; the success listener's
     * onCancel lets a bound DownServiceConnection unbind.
     */
    public void stopUpdate() {
        nm.cancel(notificationId);
        if (mOnDownLoadSuccessListener != null) {
            mOnDownLoadSuccessListener.onCancel();
        }
    }
}
