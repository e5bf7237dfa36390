/*
 * Gson model of the reply that lists the focused-monitoring filter rules. Each data entry carries
 * a subjectRule list of id and rule-name pairs.
 */
package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * The filter rules of the focused-monitoring subjects.
 */
public class FocuseMonitorFilter extends BaseBean {

    /**
     * Null when the reply has no data member; the inner subjectRule lists may be null in the same
     * way.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<SubjectRuleBean> subjectRule;

        public List<SubjectRuleBean> getSubjectRule() {
            return subjectRule;
        }

        public static class SubjectRuleBean {
            private int id;
            private String ruleName;

            public int getId() {
                return id;
            }

            public String getRuleName() {
                return ruleName;
            }
        }
    }
}
