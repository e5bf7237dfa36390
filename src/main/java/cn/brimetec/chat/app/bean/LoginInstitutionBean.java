package cn.brimetec.chat.app.bean;

import java.util.List;

/**
 * Institutions (tenants) the login account belongs to.
 */
public class LoginInstitutionBean extends BaseBean {

    private List<InstitutionBean> data;

    public List<InstitutionBean> getData() {
        return data;
    }
}
