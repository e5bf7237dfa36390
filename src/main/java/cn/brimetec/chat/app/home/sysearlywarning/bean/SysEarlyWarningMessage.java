/*
 * Holds one parsed page of system early warnings: data wraps rows, each with an id, a title, a
 * publication time and a level. The time stays a string in a fixed-width format ordered from year
 * down to second, so comparing two such strings as text orders them by time. A missing level reads
 * as 0.
 */
package cn.brimetec.chat.app.home.sysearlywarning.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A page of system early warnings.
 */
public class SysEarlyWarningMessage extends BaseBean {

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
            private String title;
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String pubTime;
            /**
             * 4 red, 3 orange, 2 blue, 1 general.
             */
            private int level;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPubTime() {
                return pubTime;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
