package cn.brimetec.chat.kit;

import cn.wildfirechat.remote.ChatManager;

/**
 * The IM client of the process, set once by MyApp.
 */
public class ChatManagerHolder {
    public static ChatManager gChatManager;
}
