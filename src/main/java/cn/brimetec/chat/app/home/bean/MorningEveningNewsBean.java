/*
 * Gson model of one page of morning and evening news reports: the BaseBean envelope, a data block
 * and its rows. Each row holds a report title, a creation time, an HTML report type and the URL of
 * the report's page.
 */
package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A page of the morning/evening news (HTML reports).
 */
public class MorningEveningNewsBean extends BaseBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when the page has no rows member.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public static class RowsDTO {
            private String title;
            /**
             * Epoch milliseconds.
             */
            private long createTime;
            private String htmlReportType;
            private String htmlUrl;

            public String getTitle() {
                return title;
            }

            /**
             * Returned as a long because epoch milliseconds around 10^12 far exceed the int limit
             * of 2,147,483,647.
             */
            public long getCreateTime() {
                return createTime;
            }

            public String getHtmlReportType() {
                return htmlReportType;
            }

            public String getHtmlUrl() {
                return htmlUrl;
            }
        }
    }
}
