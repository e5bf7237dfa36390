/*
 * Holds the parsed answer for one page of a thematic-monitoring plan's articles. data wraps rows,
 * and each row carries an article's id, title and publication time, all as strings. Nothing here
 * sets the fields, so any value missing from the answer reads as null.
 */
package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A page of the articles of a thematic-monitoring plan.
 */
public class ThematicMonitorBean extends BaseBean {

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
            private String id;
            /**
             * May hold the highlight markup <span class='hl'>...</span>.
             */
            private String title;
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String pubTime;

            public String getId() {
                return id;
            }

            /**
             * The title may contain highlight markup, so showing it as plain text would also show
             * the tags.
             */
            public String getTitle() {
                return title;
            }

            public String getPubTime() {
                return pubTime;
            }
        }
    }
}
