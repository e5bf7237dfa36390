/*
 * Shows the signed-in user's profile page: name, masked phone, avatar, score and app version from
 * the locally cached login data, plus rows that each open another screen or web page. After the
 * cached values are shown, getStaff asks the server for the staff record and overwrites the avatar
 * and score with what comes back. An avatar-change event from the event bus starts a chain: save
 * the URL on the server, update and persist the cached login data, push the URL to the staff
 * record, then reload the image. The server callbacks check that bound views are still non-null,
 * since unbinding clears them.
 */
package cn.brimetec.chat.app.home.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.callback.RequestCallback;
import cn.brimetec.chat.app.callback.ShowStatusCallBack;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.event.BindEventBus;
import cn.brimetec.chat.app.update.VersionHelper;
import cn.brimetec.chat.app.usercenter.bean.UserCenterStaff;
import cn.brimetec.chat.app.usercenter.present.UserCenterPresent;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.PackageCodeNameUtils;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.bumptech.glide.Glide;
import com.mingtai.ruizhi.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class UserCenterFragment extends BaseFragment {
    /**
     * Raised in onAttach; getStaff returns at once while it is still zero, so the server fetch
     * runs only after this instance has been attached.
     */
    private int count=0;
    @BindView(R.id.layout_accountsecurity)
    View mLayoutAccountSecurity;
    @BindView(R.id.layout_messagesetting)
    View mLayoutNewMessage;
    @BindView(R.id.layout_inspectionupdate)
    View mLayoutInspectionUpdate;
    @BindView(R.id.layout_feedback)
    View mLayoutFeedBack;
    @BindView(R.id.image_setting)
    ImageView mImageSetting;
    @BindView(R.id.linear_usermessage_top)
    LinearLayout mLinearUserMessageTop;
    @BindView(R.id.layout_integral)
    RelativeLayout mRelativIntegral;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.image_header)
    ImageView mImageHeader;
    @BindView(R.id.text_integral_num)
    TextView mTextIntegralNum;
    @BindView(R.id.relative_message)
    RelativeLayout mRelativeMessage;
    @BindView(R.id.text_versioncode)
    TextView mTextVersionCode;
    @BindView(R.id.layout_userhelper)
    RelativeLayout mRelatvieUserHelper;
    @BindView(R.id.layout_collect)
    RelativeLayout mLayoutCollect;
    @BindView(R.id.layout_syssetting)
    RelativeLayout mLayoutSysSetting;
    @BindView(R.id.layout_push)
    RelativeLayout mLayoutPush;
    /**
     * Created with no arguments, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Runs each task by posting it to handler rather than inline, so the task runs later on that
     * looper's thread.
     */
    private Executor executor = runnable -> handler.post(runnable);

    public UserCenterFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle becomes the fragment's arguments, which the framework keeps when it recreates the
     * fragment through the empty constructor above.
     */
    public static UserCenterFragment newInstance(Bundle bundle) {
        UserCenterFragment      fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        count++;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Reads the cached login data for whichever phone is current; when none is cached, the
        // whole profile block below is skipped, but the click handlers are still set.
        LoginBean userData=AppData.get().getUserData(AppData.get().getCurrentPhone());
        //用户名称
        if(userData!=null) {
            LoginBean.DataBean.UserBean userBean = userData.getData().getUser();
            String userName = userBean.getUserName();
            String phone = userBean.getPhone();
            String userCode = userBean.getUserCode();
            mTextName.setText(userName);
            //手机号
            if(!TextUtils.isEmpty(phone)) {
                // Keeps the first three and last four digits of each eleven-digit run and masks
                // the four between them, so 13812345678 becomes 138****5678; a number with no such
                // run is shown unchanged.
                String replaceTxt = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mTextPhone.setText(replaceTxt);
            }else
            {
                // With no phone on record, the user code is shown in its place.
                mTextPhone.setText(userCode);
            }

        //用户头像
        Glide.with(MyApp.getInstance())
                .load(userData.getData().getUser().getAvatar())
                .into(mImageHeader);
        //荣誉等级
            mTextIntegralNum.setText(""+userData.getData().getStaff().getTotalScore());
        //版本号
        String s = PackageCodeNameUtils.packageName(mActivity);
        // The score line above first shows the cached total; getStaff may replace it with the
        // server value.
        mTextVersionCode.setText("V"+s);
            // Runs only when cached data exists, and on success replaces the cached avatar and
            // score shown above with the server's values.
            getStaff();
        }
        mLinearUserMessageTop.setOnClickListener(v -> //用户个人信息界面
                ActivityUtils.routePersonalInformationActivity(mActivity));
        //账号安全
        mLayoutAccountSecurity.setOnClickListener(v -> ActivityUtils.routeAccountSecurityActivity(mActivity));
        //我的荣誉
        mRelativIntegral.setOnClickListener(v -> ActivityUtils.routeWebActivity(mActivity
                ,UrlHelper.setHomeUrl(UrlConstants.getUSERCENTER_INTEGRAL())+ "&tabId=1"));
        //新信息通知
        mLayoutNewMessage.setOnClickListener(v -> ActivityUtils.routeNewMessageSettingActivity(mActivity));
        //检查版本更新
        mLayoutInspectionUpdate.setOnClickListener(v -> {
            checkVersion();
        });
        //意见反馈
        mLayoutFeedBack.setOnClickListener(v -> ActivityUtils.routeWebActivity(mActivity,
                UrlConstants.getUSERCENTER_FEEDBACK()+"userId="+mDATA.getUser().getUserId()));
        //系统消息中心
        mRelativeMessage.setOnClickListener(v -> ActivityUtils.routeMessageCenter(mActivity));
        //用户帮助
        mRelatvieUserHelper.setOnClickListener(v -> ActivityUtils.routeUserHelpActivity(mActivity));

        //用户协议
        view.findViewById(R.id.layout_useragreement).setOnClickListener(v -> ActivityUtils.routeWebActivity(mActivity,"http://portal.example/mobile-h5/protocol.html"));
        //隐私政策
        view.findViewById(R.id.layout_privacypolicy).setOnClickListener(v -> ActivityUtils.routeWebActivity(mActivity,"http://portal.example/mobile-h5/privacy.html"));
        //收藏
        mLayoutCollect.setOnClickListener(v -> ActivityUtils.routeCollectActivity(mActivity));
        //推送教程
        mLayoutPush.setOnClickListener(v -> {
            //跳转到推送教程界面
            ActivityUtils.routePhonePushSettingCourse(mActivity);
        });
    }

    /**  检查版本更新
     */
    private void checkVersion() {
        VersionHelper.get().checkVersion(mActivity);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initNet() {
        super.initNet();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_usercenter;
    }

    /**
     * 更新头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLoginMessage(AppEvent.UpdateHeaderImage event) {
        Loger.e("123", "收到更新界面的消息--------------");
        String headImageUrl = event.getHeadImageUrl();
        //修改头像
        String currentPhone = AppData.get().getCurrentPhone();

        // The cached login data is looked up again for whichever phone is current when the event
        // arrives, not kept from initView.
        LoginBean userData=AppData.get().getUserData(currentPhone);
        int userId=userData.getData().getUser().getUserId();
        // The request carries two string entries: userId as decimal text, so 42 is sent as "42",
        // and avatar as the new URL.
        Map<String,String> map=new HashMap<>();
        map.put("userId",""+userId);
        map.put("avatar",headImageUrl);
        // Local data changes only in onSuccess; a failed call leaves the cached avatar and the
        // displayed image as they were, since onFail and both dialog hooks do nothing.
        UserCenterPresent.get().updateUserMsg(map,  new ShowStatusCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                Loger.e("123","-----------头像更新成功");
                //本地设置头像
                userData.getData().getUser().setAvatar(headImageUrl);
                //更新到本地

                AppData.get().setUserData(currentPhone,userData);
                // The staff note, which getStaff shows as the avatar, follows the new avatar.
                UserCenterPresent.get().changeHeaderPortrait(userData.getData().getStaff().getId(), headImageUrl, new RequestCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // Failure here is only logged; the cached login data above has already
                        // been saved with the new URL.
                        Loger.e("123", "--------changeHeaderPortrait----------" + errMsg);
                    }
                });
                // Same URL as headImageUrl above; the view is gone once unbind has run.
                if (mImageHeader != null) {
                    // Glide is given the application context, so the load follows the
                    // application's lifecycle rather than this fragment's.
                    Glide.with(MyApp.getInstance())
                            .load(event.getHeadImageUrl())
                            .into(mImageHeader);
                }
            }

            @Override
            public void onFail(String errMsg) {

            }

            @Override
            public void showDialog(String content) {

            }

            @Override
            public void disMissDialog() {

            }
        });
    }
    /** 获取员工信息
     */
    public void getStaff()
    {
        // count is zero only before onAttach has run on this instance.
        if(count==0)
            return;
        // The staff id comes from the inherited mDATA, not from the userData read in initView.
        UserCenterPresent.get().getStaff(mDATA.getStaff().getId()
                , new RequestCallback<UserCenterStaff>() {
                    @Override
                    public void onSuccess(UserCenterStaff finalData) {
                        // The note field is loaded as the avatar image, and the score is shown
                        // through string concatenation of a double, so a score of 12 appears as
                        // 12.0.
                        String note = finalData.getData().getNote();
                        double totalScore = finalData.getData().getTotalScore();
                        // Both views are checked because the reply can arrive after unbind has set
                        // them to null.
                        if (mImageHeader != null) {
                            Glide.with(MyApp.getInstance())
                                    .load(note)
                                    .into(mImageHeader);
                        }
                        if (mTextIntegralNum != null) {
                            mTextIntegralNum.setText(totalScore + "");
                        }
                    }
                    @Override
                    public void onFail(String errMsg) {
                        Log.e("123","--------getstaff----------"+errMsg);
                    }
                });
    }
}
