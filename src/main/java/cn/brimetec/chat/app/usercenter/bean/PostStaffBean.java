package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.LoginBean;

/**
 * Answer of the staff update: the updated staff record.
 */
public class PostStaffBean extends BaseBean {

    private LoginBean.DataBean.StaffBean data;

    public LoginBean.DataBean.StaffBean getData() {
        return data;
    }
}
