/*
 * Keeps three groups of app settings, each in its own nested holder, and each getter builds a
 * holder with default values the first time it is read while its field is still null, so a getter
 * never returns null. A setter may store null; the next call to that getter then rebuilds the
 * defaults. The defaults are an empty phone name, all five notice switches on and a time of 0.
 */
package cn.brimetec.chat.app.bean;

public class Config {

    /**
     * Each holder field may stay null until its getter runs, so code in this class should read
     * through the getters rather than the fields to see the defaults.
     */
    private CommonDeviceBean commonDevice;
    private NoticeConfigBean noticeConfig;
    private BacklineTimeBean backlineTime;

    public CommonDeviceBean getCommonDevice() {
        // Lazy default: the name becomes an empty string rather than null, so the returned holder
        // carries a non-null name until a caller sets one.
        if(commonDevice==null){
            commonDevice=new CommonDeviceBean();
            commonDevice.setPhoneName("");
        }
        return commonDevice;
    }

    public void setCommonDevice(CommonDeviceBean commonDevice) {
        this.commonDevice = commonDevice;
    }

    public NoticeConfigBean getNoticeConfig() {
        if(noticeConfig==null){
            noticeConfig=new NoticeConfigBean();
            // The five setters give the same values the NoticeConfigBean initializers already
            // give, so the result is every switch on.
            noticeConfig.setVoiceVideoCalls(true);
            noticeConfig.setLike(true);
            noticeConfig.setCommentsReply(true);
            noticeConfig.setNewMsg(true);
            noticeConfig.setCiteMe(true);
        }
        return noticeConfig;
    }

    public void setNoticeConfig(NoticeConfigBean noticeConfig) {
        this.noticeConfig = noticeConfig;
    }

    public BacklineTimeBean getBacklineTime() {
        // Like the other getters, this replaces only a null field; a holder a caller has set, even
        // one with a time of 0, is returned unchanged.
        if(backlineTime==null){
            backlineTime=new BacklineTimeBean();
            // Zero is also the value the BacklineTimeBean field starts with.
            backlineTime.setTime(0);
        }
        return backlineTime;
    }

    public void setBacklineTime(BacklineTimeBean backlineTime) {
        this.backlineTime = backlineTime;
    }

    /**
     * Holds one phone name; unlike the other holders its field has no initializer, so a bean made
     * directly rather than through getCommonDevice has a null name.
     */
    public static class CommonDeviceBean {

        private String phoneName;

        public String getPhoneName() {
            return phoneName;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }
    }

    /**
     * Five notification switches, each starting true from its own initializer, so a new bean turns
     * everything on even when it is made outside getNoticeConfig.
     */
    public static class NoticeConfigBean {
        /**
         * newMsg : true
         * voiceVideoCalls : true
         * like : true
         * commentsReply : true
         * citeMe : true
         */

        private  boolean newMsg=true;
        private  boolean voiceVideoCalls=true;
        private  boolean like=true;
        private  boolean commentsReply=true;
        private  boolean citeMe=true;

        public boolean isCiteMe() {
            return citeMe;
        }

        public void setCiteMe(boolean citeMe) {
            this.citeMe = citeMe;
        }

        public boolean isCommentsReply() {
            return commentsReply;
        }

        public void setCommentsReply(boolean commentsReply) {
            this.commentsReply = commentsReply;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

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
    }

    /**
     * Holds one integer time that starts at 0; the code sets no unit or range for it.
     */
    public static class BacklineTimeBean {
        /**
         * time : 0
         */

        private int time=0;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
