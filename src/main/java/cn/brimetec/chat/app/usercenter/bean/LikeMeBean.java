/*
 * Holds one parsed page of likes on the user's comments. Each row joins who liked (staff), when
 * they liked (attitude) and the liked comment (record). Any nested object missing from the answer
 * reads as null, so each part of a row should be checked before use.
 */
package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A page of the likes given to the user's comments.
 */
public class LikeMeBean extends BaseBean {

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
             * Who liked.
             */
            private StaffBean staff;
            /**
             * Only the time of the like is kept from the attitude.
             */
            private AttitudeBean attitude;
            /**
             * The comment that was liked.
             */
            private RecordBean record;

            public StaffBean getStaff() {
                return staff;
            }

            public AttitudeBean getAttitude() {
                return attitude;
            }

            public RecordBean getRecord() {
                return record;
            }

            public static class StaffBean {
                /**
                 * The avatar URL.
                 */
                private String note;
                private String nickName;

                public String getNote() {
                    return note;
                }

                public String getNickName() {
                    return nickName;
                }
            }

            public static class AttitudeBean {
                /**
                 * Epoch milliseconds.
                 */
                private long createTime;

                /**
                 * Epoch milliseconds as a long, so it can be compared as a number or passed to
                 * java.util.Date. It reads 0 if missing.
                 */
                public long getCreateTime() {
                    return createTime;
                }
            }

            public static class RecordBean {
                /**
                 * JSON such as {"text":"..."}.
                 */
                private String replyContent;

                /**
                 * The text to show has to be taken from this JSON's "text" field rather than shown
                 * raw.
                 */
                public String getReplyContent() {
                    return replyContent;
                }
            }
        }
    }
}
