// Stand-in for the WildFire IM client SDK (not served by any registry here): keeps the session that
// connect opens and disconnect drops, the push token it is given, and what the app's IM screens tell it
// (PC sessions kicked off, muting while the PC is online, group settings, log uploads, and the IM page
// the host is to show, with its target); it reaches no IM server.
package cn.wildfirechat.remote;

import java.util.HashMap;
import java.util.Map;

import cn.wildfirechat.model.ModifyGroupInfoType;

public class ChatManager {
    private static ChatManager instance;

    private String userId;
    private String token;
    private String deviceToken;
    private int pushType;
    private String kickedOffPCClientId;
    private boolean muteNotificationWhenPcOnline;
    private final Map<String, String> groupInfos = new HashMap<>();
    private int logUploads;
    private String page;
    private String pageTarget;

    public static synchronized ChatManager Instance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void connect(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public void disconnect(boolean disablePush, boolean clearSession) {
        userId = null;
        token = null;
    }

    public void setDeviceToken(String token, int pushType) {
        deviceToken = token;
        this.pushType = pushType;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void kickoffPCClient(String pcClientId) {
        kickedOffPCClientId = pcClientId;
    }

    public boolean isMuteNotificationWhenPcOnline() {
        return muteNotificationWhenPcOnline;
    }

    public void muteNotificationWhenPcOnline(boolean isMute) {
        muteNotificationWhenPcOnline = isMute;
    }

    public void modifyGroupInfo(String groupId, ModifyGroupInfoType type, String newValue) {
        groupInfos.put(groupId + "/" + type, newValue);
    }

    public String getGroupInfo(String groupId, ModifyGroupInfoType type) {
        return groupInfos.get(groupId + "/" + type);
    }

    public void uploadLog() {
        logUploads++;
    }

    /** Shows one of the IM host's own pages (e.g. "moment", or "conversation" with its target id). */
    public void showPage(String page, String target) {
        this.page = page;
        pageTarget = target;
    }

    public String getPage() {
        return page;
    }

    public String getPageTarget() {
        return pageTarget;
    }
}
