/*
 * Sets up Umeng analytics and push through init, then turns taps on push notifications into in-app
 * navigation. init configures the SDK, registers the vendor push channels and the PushAgent. When
 * registration succeeds, it stores the device token and, if a user id is already saved, hands the
 * token to ChatManager and the server. Every notification-click path feeds the message's extra map
 * into setPushMessage. That method opens NewsDetailsActivity for a logged-in user and otherwise
 * parks the data as a sticky EventBus event. init must run before any push is handled, because
 * setPushMessage uses the context it stores.
 */
package cn.brimetec.chat.app.umeng;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.home.view.NewsDetailsActivity;
import cn.brimetec.chat.app.login.present.LoginPresent;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.UrlHelper;
import cn.wildfirechat.remote.ChatManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 推送初始化
 * </pre>
 */

public class UmengPushHelper {
    private static UmengPushHelper instance;
    /**
     * Null until registration succeeds; the same token is also copied into AppData.
     */
    private String mAppToken;
    /**
     * Set by init; the SDK is initialized with it, and setPushMessage starts activities from it.
     */
    private Context mContext;

    private UmengPushHelper() {
    }

    public static UmengPushHelper getInstance() {
        if (instance == null) {
            synchronized (UmengPushHelper.class) {
                if (instance == null) {
                    instance = new UmengPushHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        // 小米通道
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //华为通道
        HuaWeiRegister.register(MyApp.getInstance());
        //魅族通道
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        //oppo通道
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        //vivo通道
        VivoRegister.register(context);
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.setResourcePackageName("com.mingtai.ruizhi");
        mPushAgent.setDisplayNotificationNumber(0);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.e("123", "注册成功：deviceToken：-------->  " + deviceToken);
                mAppToken = deviceToken;
                AppData.get().setUmengToken(deviceToken);
                // 已登录时把设备token提交给服务端
                int id = AppData.get().getServerReturnUserid();
                // A saved server user id of 0 is treated as logged out; in that case the token is
                // only stored locally and nothing is sent.
                if (id != 0) {
                    // The token goes to ChatManager with type value 1 and, separately, to the
                    // server via postYQToken; a failed post is only logged and not retried.
                    ChatManager.Instance().setDeviceToken(deviceToken, 1);
                    LoginPresent.getInstance().postYQToken(id, deviceToken, new RequestCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            Loger.e("123", "提交token成功===========================" + deviceToken);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            Loger.e("123", "提交token失败===========================" + errMsg);

                        }
                    });
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("123", "注册失败：s：-------->  " + s);
                Log.e("123", "注册失败：s1：-------->  " + s1);
            }
        });
        // All four click handlers pass the message's extras to setPushMessage; they differ in
        // whether the SDK's default action runs before or after it.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                Log.e("123", "收到推送消息--------------launchApp---------" + uMessage.extra.toString());
                // Here the default launch is requested before setPushMessage starts
                // NewsDetailsActivity; in openUrl and openActivity the order is reversed.
                super.launchApp(context, uMessage);
                setPushMessage(uMessage.extra);
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                Log.e("123", "收到推送消息--------------openUrl---------" + uMessage.extra.toString());
                setPushMessage(uMessage.extra);
                super.openUrl(context, uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                Log.e("123", "收到推送消息-------------openActivity----------" + uMessage.extra.toString());
                setPushMessage(uMessage.extra);
                super.openActivity(context, uMessage);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                Log.e("123", "收到推送消息-------------dealWithCustomAction----------" + uMessage.extra.toString());
                // Custom actions also show the message's custom text as a long toast before the
                // extras are routed.
                Toast.makeText(context, uMessage.custom, Toast.LENGTH_LONG).show();
                uMessage.extra.toString();
                setPushMessage(uMessage.extra);
            }

        });
        // Only logs the extras; the notification itself is still built by the SDK's default
        // getNotification.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                Loger.e("123", "获取到自定义参数回调----------getNotification--------" + uMessage.extra.toString());
                return super.getNotification(context, uMessage);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
    }

    public String getAppToken() {
        return mAppToken;
    }

    /**
     * extra must be non-null; a missing key yields null, which is passed on unchanged to
     * UrlHelper.setPushUrl or to the event.
     */
    public void setPushMessage(Map<String, String> extra) {
        String msg = extra.get("msg");
        String toUrl = extra.get("toUrl");
        String type = extra.get("type");
        String noticeRefLib = extra.get("noticeRefLib");
        String noticeRefId = extra.get("noticeRefId");
        String noticeUrl = extra.get("noticeUrl");
        if (AppData.get().isLogin()) {
            Loger.e("123", "-------isLogin---------------");
            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context, and mContext is whatever init received.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("intent_key_url", UrlHelper.setPushUrl(noticeUrl, noticeRefLib, noticeRefId));
            mContext.startActivity(intent);
        } else {
            // 未登录时先缓存推送，登录后再处理
            Loger.e("123", "-------isLogin---1111------------");
            // postSticky keeps the event in EventBus, so a subscriber registered later still
            // receives it. Only the latest YQPushMessage is kept, so an earlier unhandled push is
            // replaced.
            EventBus.getDefault().postSticky(new AppEvent.YQPushMessage(noticeUrl, noticeRefLib, noticeRefId));
        }
    }
}
