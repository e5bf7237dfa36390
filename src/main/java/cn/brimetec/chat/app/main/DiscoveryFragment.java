/*
 * Shows the discovery tab. Each of its handlers opens a chat-service page by asking the shared
 * chat manager for a page by name. Only the robot entry passes an argument, the fixed ROBOT_ID;
 * the others pass null.
 */
package cn.brimetec.chat.app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.mingtai.ruizhi.R;

/**
 * 即时通讯“发现”页：各入口打开即时通讯的对应页面
 */
public class DiscoveryFragment extends Fragment {
    private static final String ROBOT_ID = "FireRobot";

    OptionItemView momentOptionItemView;
    OptionItemView conferenceOptionItemView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void moment() {
        ChatManagerHolder.gChatManager.showPage("moment", null);
    }

    void conference() {
        ChatManagerHolder.gChatManager.showPage("conference", null);
    }

    void chatRoom() {
        ChatManagerHolder.gChatManager.showPage("chatRoom", null);
    }

    /**
     * Opens the conversation page with the fixed robot id rather than a page of its own.
     */
    void robot() {
        ChatManagerHolder.gChatManager.showPage("conversation", ROBOT_ID);
    }

    void channel() {
        ChatManagerHolder.gChatManager.showPage("channel", null);
    }

    void cookbook() {
        ChatManagerHolder.gChatManager.showPage("cookbook", null);
    }
}
