package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;

/**
 * Answer of the account check of the forgotten-password screen: data is the account's bound phone.
 */
public class ForgetPwdBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
