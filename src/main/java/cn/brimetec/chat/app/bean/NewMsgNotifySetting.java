/*
 * Holds the same five notification switch names as the notice holder in Config, but each field
 * here starts false by Java default rather than true, and a setting can be turned into a JSON
 * string with Gson.
 */
package cn.brimetec.chat.app.bean;

import com.google.gson.Gson;

public class NewMsgNotifySetting {
    private boolean newMsg;
    private boolean voiceVideoCalls;
    private boolean like;
    private boolean commentsReply;
    private boolean citeMe;


    public boolean isNewMsg() {
        return newMsg;
    }

    public void setNewMsg(boolean newMsg) {
        this.newMsg = newMsg;
    }

    public boolean isVoiceVideoCalls() {
        return voiceVideoCalls;
    }

    public void setVoiceVideoCalls(boolean voiceVideoCalls) {
        this.voiceVideoCalls = voiceVideoCalls;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCommentsReply() {
        return commentsReply;
    }

    public void setCommentsReply(boolean commentsReply) {
        this.commentsReply = commentsReply;
    }

    public boolean isCiteMe() {
        return citeMe;
    }

    public void setCiteMe(boolean citeMe) {
        this.citeMe = citeMe;
    }
    /**
     * Serializes the argument rather than this object, so to get this bean's JSON a caller passes
     * the bean itself; Gson writes each boolean under its field name, such as "newMsg":false, and
     * a null argument gives the text null.
     */
    public  String objectToJson(NewMsgNotifySetting setting) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(setting);
        return gsonString;
    }
}
