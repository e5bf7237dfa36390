package cn.brimetec.chat.app.usercenter.bean;

import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.InstitutionBean;

import java.util.List;

/**
 * Answer of the SMS code sent to a phone on the forgotten-password screen: the accounts bound to
 * the phone and the MD5 of the code sent.
 */
public class VerifyPhoneGetCode extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InstitutionBean> users;
        /**
         * 32-character lower-case MD5 hex of the SMS code.
         */
        private String codeX;

        public List<InstitutionBean> getUsers() {
            return users;
        }

        public String getCodeX() {
            return codeX;
        }
    }
}
