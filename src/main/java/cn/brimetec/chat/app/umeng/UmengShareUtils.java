/*
 * Builds a web-link share from a ShareInfoBean and hands it to the Umeng share SDK through one
 * process-wide instance. Each shareTo overload forwards to the four-argument version. That version
 * fills a UMWeb with fallback title, description and thumbnail, and picks the callbacks, either
 * the ones passed in or built-in defaults. It then either opens a share board or shares straight
 * to the platform stored by setPlatform. That platform is instance state that persists between
 * calls, so it changes what every later share does.
 */
package cn.brimetec.chat.app.umeng;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.ToastUtils;

import com.umeng.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class UmengShareUtils {
    /**
     * Assigned only inside getInstance. It is volatile so that a thread reading it outside the
     * lock sees a fully constructed object.
     */
    private static volatile UmengShareUtils instance;
    private Activity mActivity;
    /**
     * Stays set across shareTo calls until it is replaced. Null opens the board with six platforms
     * plus a copy-link button; a value skips the board. A value of QQ also forces the local icon
     * as thumbnail.
     */
    private SHARE_MEDIA platFormName;

    public void setPlatform(SHARE_MEDIA platFormName) {
        this.platFormName = platFormName;
    }

    private UmengShareUtils() {

    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from creating two
     * instances.
     */
    public static UmengShareUtils getInstance() {
        if (instance == null) {
            synchronized (UmengShareUtils.class) {
                if (instance == null) {
                    instance = new UmengShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * These three fields are overwritten on every shareTo call. The default board listener reads
     * shareListener and umWeb only when a button is tapped, so a second shareTo before that tap
     * changes what the first board shares.
     */
    private UMShareListener shareListener;
    private ShareBoardlistener shareBoardlistener;
    private UMWeb umWeb;

    public void shareTo(final Activity activity, final ShareInfoBean bean) {
        shareTo(activity, bean, null, null);
    }

    public void shareTo(final Activity activity, final ShareInfoBean bean, final UMShareListener listener) {
        shareTo(activity, bean, listener, null);
    }

    public void shareTo(final Activity activity, final ShareInfoBean bean, final ShareBoardlistener boardlistener) {
        shareTo(activity, bean, null, boardlistener);
    }

    /**
     * A null bean returns before any state changes. The activity is stored because the default
     * board listener needs it for the clipboard and toasts after this method returns.
     */
    public void shareTo(final Activity activity, final ShareInfoBean bean, final UMShareListener listener, final ShareBoardlistener boardlistener) {
        if (bean == null) {
            return;
        }
        mActivity = activity;
        umWeb = new UMWeb(bean.url);
        // An empty or null title falls back to the app name, and an empty description falls back
        // to the share_from string, so the card never carries blank text.
        if (TextUtils.isEmpty(bean.articleTitle)) {
            umWeb.setTitle(mActivity.getString(R.string.app_name));
        } else {
            umWeb.setTitle(bean.articleTitle);
        }
        if (TextUtils.isEmpty(bean.articleDesc)) {
            umWeb.setDescription(mActivity.getString(com.mingtai.ruizhi.R.string.share_from));
        } else {
            umWeb.setDescription(bean.articleDesc);
        }
        UMImage umImage;
        //没有图片地址或分享到QQ时使用本地图标
        if (TextUtils.isEmpty(bean.imageUrl) || platFormName == SHARE_MEDIA.QQ) {
            umImage = new UMImage(activity, com.mingtai.ruizhi.R.mipmap.icon);//资源文件
        } else {
            umImage = new UMImage(activity, bean.imageUrl);
        }
        umWeb.setThumb(umImage);
        ShareAction mShareAction = new ShareAction(activity);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        // The default callback only logs onStart and onError; success and cancel are ignored.
        if (listener == null) {
            shareListener = new UMShareListener() {
                /**
                 * @descrption 分享开始的回调
                 * @param platform 平台类型
                 */

                @Override
                public void onStart(SHARE_MEDIA platform) {
                    Loger.e("123", "-----onStart-----------" + platform.getName());
                }

                /**
                 * @descrption 分享成功的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onResult(SHARE_MEDIA platform) {
                }

                /**
                 * @descrption 分享失败的回调
                 * @param platform 平台类型
                 * @param t 错误原因
                 */
                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {

                    Loger.e("123", "-----onError-----------" + platform.getName());
                    Loger.e("123", "-----onError-----------" + t.getMessage());
                }

                /**
                 * @descrption 分享取消的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onCancel(SHARE_MEDIA platform) {
                }
            };
        } else {
            shareListener = listener;
        }
        if (boardlistener == null) {
            shareBoardlistener = new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    // The keyword is the one registered by addButton below. So in the default
                    // listener, the copy-link button copies bean.url and never reaches the share
                    // SDK.
                    if (snsPlatform.mKeyword.equals("logo_share_link_line")) {
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(bean.url); //将内容放入粘贴管理器
                        // Reading the clipboard back decides which toast is shown.
                        if (cmb.getText() != null) {
                            ToastUtils.showShort(mActivity, "复制链接成功");
                        } else {
                            ToastUtils.showShort(mActivity, "复制链接失败");
                        }
                    } else {
                        // Every other board button shares the same umWeb through the platform it
                        // was tapped for, using the chosen share callback.
                        mShareAction.setPlatform(share_media).withMedia(umWeb).setCallback(shareListener).share();
                    }
                }
            };
        } else {
            shareBoardlistener = boardlistener;
        }
        // Without a stored platform, the board is shown and the board listener decides what
        // happens on a tap. With one, the share starts immediately and no board listener is
        // involved.
        if (platFormName == null) {
            Loger.e("123", "0----------------------pingtai ------null");
            mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SMS, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE).
                    addButton("复制链接", "logo_share_link_line", "logo_share_copylink", "logo_share_copylink").
                    setShareboardclickCallback(shareBoardlistener).
                    open(config);
        } else {
            Loger.e("123", "0----------------------pingtai ------" + platFormName.getName());
            mShareAction.setPlatform(platFormName).withMedia(umWeb).setCallback(shareListener).share();
        }

    }
}
