package cn.brimetec.chat.app.login.model;

/**
 * Answer of the IM app server's login: the IM user id and the IM token.
 */
public class LoginResult {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
