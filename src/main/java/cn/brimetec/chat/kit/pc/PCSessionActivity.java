/*
 * Screen shown while a desktop client is signed in to the same account. It can sign that client
 * out and close, toggle muting of phone notifications while the desktop is online, and open the
 * file-transfer conversation. The mute icon is set from the ChatManager value after onCreate and
 * again after each toggle.
 */
package cn.brimetec.chat.kit.pc;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;

/**
 * 电脑端已登录：踢下电脑端（其客户端id为extra "pcClientId"）、电脑在线时手机静音、打开文件传输助手
 */
public class PCSessionActivity extends WfcBaseActivity {
    /**
     * Conversation target passed to showPage to open the file-transfer chat.
     */
    private static final String FILE_TRANSFER_ID = "wfc_file_transfer";

    Button kickOffPCButton;
    TextView descTextView;
    ImageView muteImageView;

    @Override
    protected int contentLayout() {
        return R.layout.activity_pc_session;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs after the base class has set the layout, so showMute works on the inflated screen.
        super.onCreate(savedInstanceState);
        showMute();
    }

    void kickOffPC() {
        // The client id comes from the "pcClientId" extra, and the screen closes right after the
        // request.
        ChatManagerHolder.gChatManager.kickoffPCClient(getIntent().getStringExtra("pcClientId"));
        finish();
    }

    void mutePhone() {
        // Flips the stored setting, then redraws from the value read back rather than from the
        // local flip.
        ChatManagerHolder.gChatManager.muteNotificationWhenPcOnline(!ChatManagerHolder.gChatManager.isMuteNotificationWhenPcOnline());
        showMute();
    }

    void fileHelper() {
        ChatManagerHolder.gChatManager.showPage("conversation", FILE_TRANSFER_ID);
    }

    private void showMute() {
        // ic_check when notifications are muted, ic_uncheck otherwise.
        muteImageView.setImageResource(ChatManagerHolder.gChatManager.isMuteNotificationWhenPcOnline() ? R.drawable.ic_check : R.drawable.ic_uncheck);
    }
}
