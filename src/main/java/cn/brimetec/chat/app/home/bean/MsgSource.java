package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The source types (news, weibo, ...) that lists can be filtered by.
 */
public class MsgSource extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable: it is passed to the search list in a Bundle.
     */
    public static class DataBean implements Serializable {
        private String label;
        private int value;

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }
    }
}
