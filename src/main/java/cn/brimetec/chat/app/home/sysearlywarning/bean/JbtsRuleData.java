/*
 * Holds the filter options for curated pushes as two lists, catalogs and organisations. Each entry
 * pairs a label to show with an int value. The two entry types have the same shape but are
 * separate classes, so a list of one can't be passed where the other is expected.
 */
package cn.brimetec.chat.app.home.sysearlywarning.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * The catalogs and organisations curated pushes can be filtered by.
 */
public class JbtsRuleData extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CatalogBean> catalog;
        private List<OrgsBean> orgs;

        public List<CatalogBean> getCatalog() {
            return catalog;
        }

        public List<OrgsBean> getOrgs() {
            return orgs;
        }

        public static class CatalogBean {
            private String label;
            /**
             * An int, so it reads 0 when the answer leaves it out.
             */
            private int value;

            public String getLabel() {
                return label;
            }

            public int getValue() {
                return value;
            }
        }

        public static class OrgsBean {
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
}
