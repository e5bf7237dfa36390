package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A page of the report library.
 */
public class ReportListBean extends BaseBean {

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
            private String name;
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String createTime;
            /**
             * The id of the report type (the tab values of bg_bgk).
             */
            private int reportType;
            /**
             * URL of the report file.
             */
            private String filePath;

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getReportType() {
                return reportType;
            }

            public String getFilePath() {
                return filePath;
            }
        }
    }
}
