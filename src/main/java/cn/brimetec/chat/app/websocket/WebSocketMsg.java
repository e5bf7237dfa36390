package cn.brimetec.chat.app.websocket;

/**
 * A message of the websocket: code 10001 means the account was logged out elsewhere.
 */
public class WebSocketMsg {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
