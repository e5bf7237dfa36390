package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.InstitutionBean;

import java.util.List;

/**
 * Answer of the SMS code sent to a phone on the forgotten-password screen: the accounts bound to
 * the phone. The code itself is checked by the server.
 */
public class VerifyPhoneGetCode extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InstitutionBean> users;

        public List<InstitutionBean> getUsers() {
            return users;
        }
    }
}
