/*
 * Supplies the shared lifecycle for the app's activities. onCreate registers the activity with
 * ActivityCollector, starts the push agent and reads intent data. It then inflates the subclass
 * layout, loads the logged-in user's data, wires ButterKnife and EventBus, calls the initView and
 * initNet hooks and draws a user watermark. Subclasses configure the optional toolbar through
 * showToolBar, initTitle, setTitleColor and showBackIcon, which setContentView reads on each
 * inflation. onDestroy undoes the bindings and EventBus registration and removes the activity from
 * ActivityCollector. The class also pins font scale to the default, installs a downloaded APK on
 * return from request 10086, and offers a one-time security-settings prompt.
 */
package cn.brimetec.chat.app.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.customview.Watermark;
import cn.brimetec.chat.app.event.BindEventBus;
import cn.brimetec.chat.app.home.view.WebActivity;
import cn.brimetec.chat.app.login.view.LoginActivity;
import cn.brimetec.chat.app.update.InstallApkUtils;
import cn.brimetec.chat.app.update.VersionHelper;
import cn.brimetec.chat.app.usercenter.view.ForgetPwdActivity;
import cn.brimetec.chat.app.utils.ActivityCollector;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.DisplayUtil;
import cn.brimetec.chat.app.utils.NotificationsDialogUtils;
import cn.brimetec.chat.app.utils.ProgressUtils;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    private RelativeLayout mToolbarLayout;
    private TextView mTextTitle;
    private ImageView mImageBack;
    private Unbinder unbinder;
    private Dialog mUpdatedialog;
    private Dialog mMoreSecurityDialog;
    private NotificationsDialogUtils mNotifyUtils;
    /**
     * Login data for the current phone, set in onCreate before initView runs. It stays null on
     * LoginActivity and ForgetPwdActivity, or when no user data is stored.
     */
    public LoginBean.DataBean mDATA;


    /**
     * 设置layout
     *
     * @return layout资源id
     */
    protected abstract int getLayout();

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    protected void initView(Bundle savedInstanceState) {
    }

    ;

    protected void initNet() {
    }

    ;

    /**
     * 是否显示toolBar
     *
     * @return boolean
     */
    protected abstract boolean showToolBar();

    protected void getIntentData(Intent intent) {

    }


    protected String initTitle() {
        return "";
    }


    protected boolean showBackIcon() {
        return true;
    }

    protected int setTitleColor() {
        return Color.BLACK;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        mNotifyUtils = NotificationsDialogUtils.from(this);
        // Runs before setContentView, so a subclass can read extras that decide its layout, title
        // or toolbar settings.
        getIntentData(getIntent());
        setContentView(getLayout());
        // Login and password-reset screens never receive mDATA. Elsewhere it is filled only when
        // stored data exists for the current phone.
        if (!(this instanceof LoginActivity) && !(this instanceof ForgetPwdActivity) && AppData.get().getUserData(AppData.get().getCurrentPhone()) != null) {
            mDATA = AppData.get().getUserData(AppData.get().getCurrentPhone()).getData();
        }
        // Only classes annotated with BindEventBus are registered. Registering before initView and
        // initNet lets events posted during them reach this activity, and onDestroy checks the
        // same annotation to unregister.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        // ButterKnife binding must follow setContentView because it looks up views in the inflated
        // layout.
        initBind();
        initView(savedInstanceState);
        initNet();

        //启动水印
        if (!(this instanceof LoginActivity) && !(this instanceof WebActivity)) {
            String phone = AppData.get().getCurrentPhone();
            LoginBean loginBean = AppData.get().getUserData(phone);
            if (!TextUtils.isEmpty(phone) && loginBean != null) {
                String userName = loginBean.getData().getUser().getUserName();
                String userCode = loginBean.getData().getUser().getUserCode();
                Watermark.getInstance().setTextColor(getResources().getColor(R.color.color_watermark));
                Watermark.getInstance().show(this, userName + userCode);
            }
        }

    }

    /**
     * Overridable hook. onDestroy calls unbinder.unbind, so it relies on this having assigned
     * unbinder during onCreate.
     */
    protected void initBind() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * A null or empty message falls back to the default loading text.
     */
    public final void showProgressDialog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ProgressUtils.showProgressDialog(this, "正在加载...");
        } else {
            ProgressUtils.showProgressDialog(this, msg);
        }
    }

    public final void cancelProgressDialog() {
        ProgressUtils.dismissProgressDialog();
    }


    /***
     * 设置隐藏tooBar
     */
    protected void setToolBarAllChildViewGone() {
        // Hides each direct non-group child and every child of each direct ViewGroup, while
        // leaving the groups themselves visible. It needs a toolbar found by setContentView, since
        // mToolbarLayout is used without a null check.
        for (int i = 0; i < mToolbarLayout.getChildCount(); i++) {
            View childAt = mToolbarLayout.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) childAt;
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    viewGroup.getChildAt(j).setVisibility(View.GONE);
                }
            } else {
                childAt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Layouts without a layout_toolbar view skip all toolbar setup, which leaves the title and
        // back-icon fields null.
        mToolbarLayout = findViewById(R.id.layout_toolbar);

        if (mToolbarLayout != null) {
            //设置toolBar的显示隐藏
            mToolbarLayout.setVisibility(showToolBar() ? View.VISIBLE : View.GONE);
            //设置toolBar的标题
            mTextTitle = mToolbarLayout.findViewById(R.id.text_title);
            // The title and color hooks are read once here. Changing what they return later has no
            // effect until the layout is set again.
            mTextTitle.setText(initTitle());
            //设置title颜色
            mTextTitle.setTextColor(setTitleColor());

            mImageBack = mToolbarLayout.findViewById(R.id.image_back);
            // The back icon goes through finishBaseActivity, which subclasses can override to
            // change what going back does.
            mImageBack.setOnClickListener(v -> finishBaseActivity());
            mImageBack.setVisibility(showBackIcon() ? View.VISIBLE : View.GONE);
        }
    }

    protected void finishBaseActivity() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all selections are consumed here; only the home item
        // finishes the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Removal from ActivityCollector happens after super.onDestroy, pairing with the add at
        // the start of onCreate.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            // On Android 8.0 and newer, the APK from VersionHelper is installed only if the app
            // may now request package installs. On older versions it is installed directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0 及以上需有安装未知应用的权限
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();

                if (hasInstallPermission) {
                    // 安装apk
                    InstallApkUtils.installApk(this, VersionHelper.get().getApkFile());
                }
            } else {
                InstallApkUtils.installApk(this, VersionHelper.get().getApkFile());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes null under the support library's fragment-state key, so fragment state saved by
        // super is not kept in the bundle.
        outState.putParcelable("android:support:fragments", null);
    }

    /**
     * 系统字体缩放不是默认值时恢复默认配置，使APP字体不随系统字体大小变化
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A non-default scale, for example 1.3, replaces the configuration of the same Resources
        // object with defaults. Later calls then see 1.0 and skip this block.
        if (resources.getConfiguration().fontScale != 1.0f) {//非默认值
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Does nothing while MyApp.checkPushDialog is set or once the prompt was answered. The dialog
     * is 9/10 of the screen width, for example 1080 px gives 972, and it cannot be cancelled, so
     * only its buttons close it.
     */
    public void showMoreSecuritySettingDialog() {
        if (MyApp.checkPushDialog || !AppData.get().isFirst()) return;
        (mMoreSecurityDialog = new DialogHelper()
                .init(this, R.style.DialogTheme)
                .setCancelable(false)
                .setLayout(R.layout.dialog_more_security_setting, DisplayUtil.getScreenWidth(this) * 9 / 10, 0)
                .setGravity(Gravity.CENTER)
                .setViewClick((view, id) -> {
                    // Every id passed to the callback reaches setFirst below, which marks the
                    // prompt as answered whichever button was pressed.
                    switch (id) {
                        case R.id.button_cancel:
                            mMoreSecurityDialog.dismiss();
                            break;
                        case R.id.button_confirm:
                            ToastUtils.showShort(this, "跳转安全设置页面");
                            // Confirm routes to the account security screen before the dialog is
                            // dismissed.
                            ActivityUtils.routeAccountSecurityActivity(this);
                            mMoreSecurityDialog.dismiss();
                            break;
                    }
                    AppData.get().setFirst();
                })).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
