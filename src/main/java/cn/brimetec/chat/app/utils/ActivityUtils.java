/*
 * Starts the app's screens by building explicit Intents for target Activity classes and attaching
 * extras under string keys, which the receiving screens must read with the same names. Most
 * methods just build an Intent and call startActivity on the given Activity or Context. A few do
 * more: finishing the caller, choosing a login mode from stored account data, rewriting a search
 * URL before opening it, or asking the system for an app to view a link. checkLoginMode reads
 * AppData on every call and feeds both login routes, so the mode reflects whatever flags are
 * stored at the moment of navigation.
 */
package cn.brimetec.chat.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.home.HomeActivity;
import cn.brimetec.chat.app.home.analyse.view.ReportActivity;
import cn.brimetec.chat.app.home.sysearlywarning.SysEarlyWarningActivity;
import cn.brimetec.chat.app.home.view.FocusedMonitorActivity;
import cn.brimetec.chat.app.home.view.HomeSearchActivity;
import cn.brimetec.chat.app.home.view.KnowledgeBaseActivity;
import cn.brimetec.chat.app.home.view.NewsDetailsActivity;
import cn.brimetec.chat.app.home.view.ThematicMonitorActivity;
import cn.brimetec.chat.app.home.view.WebActivity;
import cn.brimetec.chat.app.login.view.LoginActivity;
import cn.brimetec.chat.app.usercenter.view.AccountSecurityActivity;
import cn.brimetec.chat.app.usercenter.view.AddressSettingActivity;
import cn.brimetec.chat.app.usercenter.view.BackLineTimeActivity;
import cn.brimetec.chat.app.usercenter.view.BiometricSettingActivity;
import cn.brimetec.chat.app.usercenter.view.ChangePwdActivity;
import cn.brimetec.chat.app.usercenter.view.CommonEquipmentActivity;
import cn.brimetec.chat.app.usercenter.view.CreatGestureActivity;
import cn.brimetec.chat.app.usercenter.view.ForgetPwdActivity;
import cn.brimetec.chat.app.usercenter.view.MessageCenterActivity;
import cn.brimetec.chat.app.usercenter.view.MessageLikeMeActivity;
import cn.brimetec.chat.app.usercenter.view.MessageReplyMeActivity;
import cn.brimetec.chat.app.usercenter.view.MyCollectArtilceActivity;
import cn.brimetec.chat.app.usercenter.view.NickNameSettingActivity;
import cn.brimetec.chat.app.usercenter.view.NotesSettingActivity;
import cn.brimetec.chat.app.usercenter.view.PersonalInformationActivity;
import cn.brimetec.chat.app.usercenter.view.PhonePushSettingCourse;
import cn.brimetec.chat.app.usercenter.view.PhotoViewActivity;
import cn.brimetec.chat.app.usercenter.view.PushMessageSettingActivity;
import cn.brimetec.chat.app.usercenter.view.SysMessageActivity;
import cn.brimetec.chat.app.usercenter.view.UserHelpActivity;
import cn.brimetec.chat.app.usercenter.view.UserHelpDetailsActivity;

import java.util.ArrayList;

/**
 * Has no fields, so calls share no state beyond what AppData stores.
 */
public class ActivityUtils {


    /**
     * Opens the home screen and finishes the caller, so pressing back from home does not return to
     * the screen that made this call.
     */
    public static void routeHomeActivity(Activity activity){
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 前往web页面
     * @param context
     * @param url
     */
    public static void routeWebActivity(Context context,String url){
        Intent intent = new Intent(context, WebActivity.class);
        // The URL travels under "intent_key_url", and WebActivity must read the same key; a null
        // url is passed on as a null extra.
        intent.putExtra("intent_key_url",url);
        context.startActivity(intent);
    }

    /**
     * 前往账户安全
     * @param context
     */
    public static void routeAccountSecurityActivity(Context context){
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往个人信息
     * @param context
     */
    public static void routePersonalInformationActivity(Context context){
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往消息提示设置
     * @param context
     */
    public static void routeNewMessageSettingActivity(Context context){
        Intent intent = new Intent(context, PushMessageSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往修改密码
     * @param context
     */
    public static void routeChangePwdActivity(Context context){
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往忘记密码
     * @param context
     */
    public static void routeForgetPwdActivity(Context context){
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往生物识别设置
     * @param context
     * @param title
     */
    public static void routeBiometricSettingActivity(Context context, String title){
        Intent intent = new Intent(context, BiometricSettingActivity.class);
        // The title is passed on as plain text under "intent_key_title", the same key
        // routeCreatgestureActivity uses.
        intent.putExtra("intent_key_title",title);
        context.startActivity(intent);
    }

    /**
     * 前往登录常用设备
     * @param context
     */
    public static void routeCommonEquipmentActivity(Context context){
        Intent intent = new Intent(context, CommonEquipmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往退出登录时间
     * @param context
     */
    public static void routeBackLineTimeActivity(Context context){
        Intent intent = new Intent(context, BackLineTimeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往退出登后重新登录页面
     * @param activity
     */
    public static void routeLoginActivity(Activity activity, boolean verify){
        Loger.e("123","------------------------重启");
        // Built from an Activity context, so no new-task flag is needed; the caller is not
        // finished and stays under the login screen.
        Intent intent=new Intent(activity, LoginActivity.class);
        intent.putExtra("key_login_verify",verify);
        // The mode is attached only when verify is true; with verify false the login screen gets
        // no "key_login_mode" extra at all.
        if(verify){
            intent.putExtra("key_login_mode",checkLoginMode());
        }
        activity.startActivity(intent);
    }

    /**
     * Variant for callers that hold only the Application.
     */
    public static void routeLoginActivity(Application application, boolean verify){
        Loger.e("123","------------------------重启");
        Intent intent=new Intent(application, LoginActivity.class);
        // An Application is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK here;
        // without it startActivity throws an AndroidRuntimeException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_login_verify",verify);
        if(verify){
            intent.putExtra("key_login_mode",checkLoginMode());
        }
        application.startActivity(intent);
    }

    /**
     * Picks the login method from stored data in three passes, each able to override the last. A
     * remembered phone gives "code" and none gives "pwd". A fingerprint flag for that phone
     * replaces it with "fingerprint". A gesture flag then gives "gesture", or
     * "fingerprint_gesture" when fingerprint was already chosen. Example: phone stored,
     * fingerprint off, gesture on goes "code", then stays unchanged, then becomes "gesture".
     */
    public static String checkLoginMode(){
        String mode="";
        if(TextUtils.isEmpty(AppData.get().getLastTimeLoginPhone())){
            mode= "pwd";
        }else {
            mode= "code";
        }

        // Both flag lookups use the same last-login phone, which may be empty when the first
        // branch chose "pwd".
        if(AppData.get().getFingerprint(AppData.get().getLastTimeLoginPhone())){
            mode= "fingerprint";
        }

        if(AppData.get().getGesture(AppData.get().getLastTimeLoginPhone())){
            // Testing the current mode is how the two flags combine, so the gesture check must run
            // after the fingerprint check for "fingerprint_gesture" to appear.
            if(mode.equals("fingerprint")){
                mode= "fingerprint_gesture";
            }else {
                mode= "gesture";
            }

        }

        return mode;
    }

    /**
     * 前往消息中心
     * @param activity
     */
    public static void routeMessageCenter(Activity activity){
        activity.startActivity(new Intent(activity, MessageCenterActivity.class));
    }

    /**
     * 前往回复我的
     * @param activity
     */
    public static void routeReplyMeActivity(Activity activity){
        activity.startActivity(new Intent(activity, MessageReplyMeActivity.class));
    }

    /**
     * 前往赞我的
     * @param activity
     */
    public static void routeLikeMeActivity(Activity activity){
        activity.startActivity(new Intent(activity, MessageLikeMeActivity.class));
    }

    /**
     * 前往编辑地址设置
     * @param activity
     */
    public static void routeAddressSettingActivity(Activity activity){
        activity.startActivity(new Intent(activity, AddressSettingActivity.class));
    }

    /**
     * 前往个性签名设置
     * @param activity
     */
    public static void routeNotesSettingActivity(Activity activity){
        activity.startActivity(new Intent(activity, NotesSettingActivity.class));
    }

    /**
     * 前往手势密码设置
     * @param activity
     */
    public static void routeCreatgestureActivity(Activity activity, String title){
        Intent intent = new Intent(activity, CreatGestureActivity.class);
        intent.putExtra("intent_key_title",title);
        activity.startActivity(intent);
    }

    public static void routeUserHelpActivity(Activity activity){
        activity.startActivity(new Intent(activity, UserHelpActivity.class));
    }

    /**
     * The index travels under "intent_key_index", the same key routePhotoViewActivity uses for its
     * own index.
     */
    public static void routeUserHelpDetailsActivity(Activity activity, int index){
        Intent intent = new Intent(activity, UserHelpDetailsActivity.class);
        intent.putExtra("intent_key_index",index);
        activity.startActivity(intent);
    }

    public static void routeHomeSearchActivity(Activity activity){
        activity.startActivity(new Intent(activity, HomeSearchActivity.class));
    }

    /**
     * 前往专题监测
     * @param activity
     */
    public static void routeThematicMonitorActivity(Activity activity){
        activity.startActivity(new Intent(activity, ThematicMonitorActivity.class));
    }

    /**
     * 前往重点监测
     * @param activity
     */
    public static void routeFocusedMonitorActivity(Activity activity){
        activity.startActivity(new Intent(activity, FocusedMonitorActivity.class));
    }

    /**
     * 前往舆情预警
     * @param activity
     */
    public static void routeSysEarlyWarningActivity(Activity activity){
        activity.startActivity(new Intent(activity, SysEarlyWarningActivity.class));
    }

    /**
     * 前往内参报告
     * @param activity
     */
    public static void routeReportActivity(Activity activity){
        activity.startActivity(new Intent(activity, ReportActivity.class));
    }

    /**
     * 前往知识库
     * @param activity
     */
    public static void routeKnowledgeBaseActivity(Activity activity){
        activity.startActivity(new Intent(activity, KnowledgeBaseActivity.class));
    }

    /**
     * 前往知识库
     * @param activity
     */
    public static void route(Activity activity){
        // Opens the same knowledge base screen as routeKnowledgeBaseActivity, with no extras.
        activity.startActivity(new Intent(activity, KnowledgeBaseActivity.class));
    }

    /**
     * 前往新闻详情
     * @param activity
     * @param url
     */
    public static void routeNewsDetailsActivity(Activity activity, String url){
        if (url.contains("www.baidu.com")) {
            // 百度桌面版搜索链接转为移动版
            if (url.contains("https")) {
                url = url.replace("https://www.baidu.com/baidu?", "https://m.baidu.com/s?");
            } else if (url.contains("http")) {
                url = url.replace("http://www.baidu.com/baidu?", "https://m.baidu.com/s?");
            }
        }
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("intent_key_url",url);
        activity.startActivity(intent);
    }

    /**
     * 前往我的收藏
     * @param activity
     */
    public static void routeCollectActivity(Activity activity){
        activity.startActivity(new Intent(activity, MyCollectArtilceActivity.class));
    }

    /**
     * 前往我的昵称
     * @param activity
     */
    public static void routeNickNameSettingActivity(Activity activity){
        activity.startActivity(new Intent(activity, NickNameSettingActivity.class));
    }

    /**
     * 前往系统消息
     * @param activity
     */
    public static void routeSysMsgActivity(Activity activity){
        activity.startActivity(new Intent(activity, SysMessageActivity.class));
    }

    /**
     * 打开浏览器
     * @param context 上下文
     * @param url 目标url
     */
    public static void openBrowser(Context context, String url) {
        // Builds an implicit ACTION_VIEW Intent, so any app that handles the parsed URI can open
        // it, not only a browser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app can handle the URI; that case shows a
        // toast instead of starting anything.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            // createChooser makes the system list the matching apps on each call rather than going
            // straight to a default one.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showShort(context,"链接错误或无浏览器");
        }
    }

    /**
     * 前往手机消息推送
     * @param activity
     */
    public static void routePhonePushSettingCourse(Activity activity){
        activity.startActivity(new Intent(activity, PhonePushSettingCourse.class));
    }

    /**
     * The ArrayList goes in as a Serializable extra under "intent_key_array", and the index
     * travels alongside it under "intent_key_index".
     */
    public static void routePhotoViewActivity(Activity activity, ArrayList<Integer> array, int index){
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra("intent_key_array",array);
        intent.putExtra("intent_key_index",index);
        activity.startActivity(intent);
    }
}
