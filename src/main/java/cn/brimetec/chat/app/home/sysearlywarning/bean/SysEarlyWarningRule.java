package cn.brimetec.chat.app.home.sysearlywarning.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * The early-warning rules of a tenant.
 */
public class SysEarlyWarningRule extends BaseBean {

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
             * The warning level the rule raises: 4 red, 3 orange, 2 blue, 1 general.
             */
            private int ruleType;
            private String ruleName;

            public int getRuleType() {
                return ruleType;
            }

            public String getRuleName() {
                return ruleName;
            }
        }
    }
}
