/*
 * Configures Umeng sharing. It initializes the core SDK unless that is already done, and registers
 * each share platform's credentials and file-provider authority through PlatformConfig. Finally it
 * obtains UMShareAPI for the given context.
 */
package cn.brimetec.chat.app.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * <pre>
 *     desc   : 友盟初始化配置
 * </pre>
 */

public class UmengShareHelper {
    private static UmengShareHelper instance;

    private UmengShareHelper() {
    }

    public static UmengShareHelper getInstance() {
        if (instance == null) {
            synchronized (UmengShareHelper.class) {
                if (instance == null) {
                    instance = new UmengShareHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Skipped when UmengPushHelper.init or an earlier call has already initialized
        // UMConfigure, so the core SDK is not set up twice.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        }
        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // The three platforms are all given the same file-provider authority string.
        PlatformConfig.setWXFileProvider("com.mingtai.ruizhi.fileprovider");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.mingtai.ruizhi.fileprovider");
        //新浪
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider("com.mingtai.ruizhi.fileprovider");
        UMShareAPI.get(context);
    }

}
