/*
 * Gson model of a source-group reply: a data list of source ids and display names under the
 * BaseBean envelope.
 */
package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * The sources (media) of a focused-monitoring source group.
 */
public class FocuseMonitorSourcesList extends BaseBean {

    /**
     * Null when the reply carries no data member.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String sourceName;

        public int getId() {
            return id;
        }

        public String getSourceName() {
            return sourceName;
        }
    }
}
