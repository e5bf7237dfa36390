package cn.brimetec.chat.app.umeng;

/**
 * The "body" JSON of a push opened through a vendor channel; extra holds the notice it leads to.
 */
public class YQOfflineMessage {

    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean {
        private String noticeUrl;
        private String noticeRefLib;
        private String noticeRefId;

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public String getNoticeRefLib() {
            return noticeRefLib;
        }

        public String getNoticeRefId() {
            return noticeRefId;
        }
    }
}
