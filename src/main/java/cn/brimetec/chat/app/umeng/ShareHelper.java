/*
 * Wraps Umeng sharing behind one shared instance. Callers first call init with a context and a
 * ShareInfoBean, optionally naming a SHARE_MEDIA platform, and then call share. With a platform
 * set, share passes the content straight to UmengShareUtils. Without one, share opens a bottom
 * dialog whose buttons pick the platform or copy the link. The context, content and platform live
 * in fields of the single instance, so each init replaces what the previous caller stored. The
 * context must be an Activity, because every platform path casts it.
 */
package cn.brimetec.chat.app.umeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import cn.brimetec.chat.app.utils.DialogHelper;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.mingtai.ruizhi.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * <pre>
 *     desc   : UM友盟分享封装
 * </pre>
 */

public class ShareHelper {
    /**
     * Must be an Activity for every platform path; the link-copy path only needs a Context.
     */
    private Context mContext;
    /**
     * Null means the user picks a platform in the dialog.
     */
    private SHARE_MEDIA mPlatFormName;
    private Dialog mDialog;
    private DialogHelper mDialogHelper;
    private ShareInfoBean mShareBean;

    private ShareHelper() {
    }

    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static ShareHelper instance;

    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 指定平台分享
     *
     * @param context      上下文
     * @param shareInfo    分享内容
     * @param platFormName 平台名
     */
    public ShareHelper init(Context context, ShareInfoBean shareInfo, SHARE_MEDIA platFormName) {
        // The returned instance is the singleton itself, so init(...).share() can be chained.
        this.mContext = context;
        this.mPlatFormName = platFormName;
        this.mShareBean = shareInfo;
        return instance;
    }

    /**
     * 不指定平台分享
     *
     * @param context   上下文
     * @param shareInfo 分享内容
     */
    public ShareHelper init(Context context, ShareInfoBean shareInfo) {
        this.mContext = context;
        // Clears any platform left by an earlier three-argument init, so share shows the dialog.
        this.mPlatFormName = null;
        this.mShareBean = shareInfo;
        return this;
    }

    public void share() {
        if (mPlatFormName != null) {
            UmengShareUtils.getInstance().setPlatform(mPlatFormName);
            UmengShareUtils.getInstance().shareTo((Activity) mContext, mShareBean);
        } else {
            show();
        }
    }

    private void show() {
        // A fresh DialogHelper is built on each call, so dissmiss acts only on the dialog from the
        // most recent show.
        mDialogHelper = new DialogHelper();
        mDialog = mDialogHelper.init(mContext, R.style.DialogTheme).setCancelable(true)
                .setLayout(R.layout.dialog_share, ViewGroup.LayoutParams.MATCH_PARENT, 0)
                .setGravity(Gravity.BOTTOM)
                .setViewClick((v, id) -> {
                    // Each platform has an icon id and a row id; both fall through to the same
                    // branch, which sets the platform, shares the stored content and closes the
                    // dialog.
                    switch (id) {
                        case R.id.image_wechat:
                        case R.id.relative_wechat:
                            UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.WEIXIN);
                            UmengShareUtils.getInstance().shareTo((Activity) mContext, mShareBean);
                            dissmiss();
                            break;
                        case R.id.image_wechat_frinds:
                        case R.id.relative_wechat_frinds:
                            UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            UmengShareUtils.getInstance().shareTo((Activity) mContext, mShareBean);
                            dissmiss();
                            break;
                        case R.id.image_qq:
                        case R.id.relative_qq:
                            UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.QQ);
                            UmengShareUtils.getInstance().shareTo((Activity) mContext, mShareBean);
                            dissmiss();
                            break;
                        case R.id.image_qqzone:
                        case R.id.relative_qqzone:
                            UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.QZONE);
                            UmengShareUtils.getInstance().shareTo((Activity) mContext, mShareBean);
                            dissmiss();
                            break;
                        case R.id.image_sina:
                        case R.id.relative_sina:
                            UmengShareUtils.getInstance().setPlatform(SHARE_MEDIA.SINA);
                            UmengShareUtils.getInstance().shareTo((Activity) mContext, mShareBean);
                            dissmiss();
                            break;
                        case R.id.image_link:
                        case R.id.relative_link:
                            // Copies only the url field. Success is judged by reading the
                            // clipboard back as non-null, and the dialog closes either way.
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(mShareBean.url);
                            if (cm.getText() != null) {
                                ToastUtils.showShort(mContext, "复制链接成功");
                            } else {
                                ToastUtils.showShort(mContext, "复制链接失败");
                            }
                            dissmiss();
                            break;
                        case R.id.text_cancel:
                            dissmiss();
                            break;
                    }
                });
        mDialog.show();
    }

    /**
     * Does nothing before the first show; after that, it dismisses the last dialog created,
     * whether or not it is still showing.
     */
    public void dissmiss() {
        if (mDialogHelper != null && mDialog != null) {
            mDialog.dismiss();
        }
    }

}
