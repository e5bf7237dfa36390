package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A page of the user's collected articles.
 */
public class MyCollectBean extends BaseBean {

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
             * The collection's id.
             */
            private int id;
            /**
             * The collected article's id.
             */
            private String reportId;
            private String title;
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String createTime;
            /**
             * Where it was collected: 高级搜索, 主题监测, 重点监测, 系统预警 or 精编推送.
             */
            private String typeName;

            public int getId() {
                return id;
            }

            public String getReportId() {
                return reportId;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
