package cn.brimetec.chat.app.bean;

/**
 * Response wrapper shared by the backend's answers: {"success": ..., "message": ...}.
 */
public class BaseBean {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
