/*
 * Holds one parsed page of replies to the user's comments. Each row pairs the reply, with the
 * replier's photo, name, content and time, and the user's own comment that was replied to. Field
 * and getter names keep the underscores of the parsed data. Both contents are JSON that must be
 * parsed to get their text.
 */
package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A page of the replies to the user's comments.
 */
public class ReplyMeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * The reply.
             */
            private ReplyRecordBean reply_record;
            /**
             * The user's comment that was replied to.
             */
            private MyRecordBean my_record;

            public ReplyRecordBean getReply_record() {
                return reply_record;
            }

            public MyRecordBean getMy_record() {
                return my_record;
            }

            public static class ReplyRecordBean {
                private String staffProfilePhoto;
                private String userName;
                /**
                 * JSON such as {"text":"..."}.
                 */
                private String replyContent;
                /**
                 * Epoch milliseconds.
                 */
                private long replyTime;

                public String getStaffProfilePhoto() {
                    return staffProfilePhoto;
                }

                public String getUserName() {
                    return userName;
                }

                public String getReplyContent() {
                    return replyContent;
                }

                /**
                 * A long that reads 0 if missing, which shows as the start of the epoch when
                 * formatted.
                 */
                public long getReplyTime() {
                    return replyTime;
                }
            }

            public static class MyRecordBean {
                /**
                 * JSON such as {"text":"..."}.
                 */
                private String replyContent;

                /**
                 * Only the content of the replied-to comment is kept, for showing alongside the
                 * reply.
                 */
                public String getReplyContent() {
                    return replyContent;
                }
            }
        }
    }
}
