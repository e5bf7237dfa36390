// Stand-in for the WildFire IM client SDK (not served by any registry here): keeps the session that
// connect opens and disconnect drops, and the push token it is given; it reaches no IM server.
package cn.wildfirechat.remote;

public class ChatManager {
    private static ChatManager instance;

    private String userId;
    private String token;
    private String deviceToken;
    private int pushType;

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
}
