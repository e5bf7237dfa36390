/*
 * Holds a parsed hot list: data is a list of entries, each pairing a title with the link it opens.
 * Nothing here sets the fields, so missing values read as null.
 */
package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * The hot list: titles with their links.
 */
public class WeiBoHot extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
