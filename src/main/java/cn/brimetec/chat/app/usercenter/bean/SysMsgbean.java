/*
 * Holds one parsed page of system messages: data wraps rows, each with the message text, its
 * creation time as a string and the page it leads to.
 */
package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A page of system messages (notices).
 */
public class SysMsgbean extends BaseBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public static class RowsDTO {
            private String content;
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String createTime;
            /**
             * The page the message leads to.
             */
            private String refUrl;

            public String getContent() {
                return content;
            }

            /**
             * The time is kept as text in its stored format and isn't parsed here, so callers
             * format or parse it themselves.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getRefUrl() {
                return refUrl;
            }
        }
    }
}
