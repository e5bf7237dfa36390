package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * A tenant configuration; dataObj.job lists the job types a staff member can pick.
 */
public class ConfigBean extends BaseBean {

    private DataObjBean dataObj;

    public DataObjBean getDataObj() {
        return dataObj;
    }

    public static class DataObjBean {
        private List<String> job;

        public List<String> getJob() {
            return job;
        }
    }
}
