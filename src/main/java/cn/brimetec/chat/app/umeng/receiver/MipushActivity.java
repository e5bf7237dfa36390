/*
 * Handles a tap on a vendor-channel push notification. onMessage parses the JSON "body" extra into
 * a YQOfflineMessage and passes its extra data to setPushMessage on the UI thread. setPushMessage
 * opens the linked news page when the user is logged in. Otherwise it starts the splash screen and
 * leaves the target in a sticky event. In both cases the activity then finishes.
 */
package cn.brimetec.chat.app.umeng.receiver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.home.view.NewsDetailsActivity;
import cn.brimetec.chat.app.main.SplashActivity;
import cn.brimetec.chat.app.umeng.YQOfflineMessage;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.UrlHelper;

import com.google.gson.Gson;
import com.mingtai.ruizhi.R;
import com.umeng.message.UmengNotifyClickActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Mi推送点击通知处理界面
 */
public class MipushActivity extends UmengNotifyClickActivity {
    private static String TAG = MipushActivity.class.getName();

    private TextView mipushTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);

        mipushTextView = findViewById(R.id.mipushTextView);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // An empty or missing body skips everything, so setPushMessage is not called and this
        // activity does not finish itself here.
        String body = intent.getStringExtra("body");
        Loger.e("123", "-----------------收到推送了-------------------" + body);
        if (!TextUtils.isEmpty(body)) {
            YQOfflineMessage messageResult = new Gson().fromJson(body, YQOfflineMessage.class);

            // The parse runs on the calling thread; only the navigation is posted to the UI
            // thread.
            this.runOnUiThread(() -> setPushMessage(messageResult.getExtra()));
        }

    }

    public void setPushMessage(YQOfflineMessage.ExtraBean extra) {

        String noticeRefId = extra.getNoticeRefId();
        String noticeRefLib = extra.getNoticeRefLib();
        String noticeUrl = extra.getNoticeUrl();
        // When logged in, the three notice fields are combined by UrlHelper.setPushUrl into the
        // URL that NewsDetailsActivity loads.
        if (AppData.get().isLogin()) {
            Loger.e("123", "-------isLogin---------------");
            Intent intent = new Intent(this, NewsDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("intent_key_url", UrlHelper.setPushUrl(noticeUrl, noticeRefLib, noticeRefId));
            startActivity(intent);
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            Loger.e("123", "-------isLogin---1111------------");
            // A sticky post keeps the last YQPushMessage in EventBus, so a subscriber that
            // registers after the splash and login flow still receives the pending target.
            EventBus.getDefault().postSticky(new AppEvent.YQPushMessage(noticeUrl, noticeRefLib, noticeRefId));
        }

        // This activity only routes, so it closes once the next screen has been started.
        finish();
    }
}
