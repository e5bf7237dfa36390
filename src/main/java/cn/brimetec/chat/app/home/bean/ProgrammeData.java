/*
 * Wraps one PublicDataBean as data on top of BaseBean. data stays null until setData is called.
 */
package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

public class ProgrammeData extends BaseBean {

    private PublicDataBean data;

    public PublicDataBean getData() {
        return data;
    }

    public void setData(PublicDataBean data) {
        this.data = data;
    }
}
