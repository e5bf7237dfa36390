package cn.brimetec.chat.app.home.bean;

import java.util.List;

/**
 * A node of the plans/subjects tree and of the source-group tree.
 */
public class PublicDataBean {

    private int id;
    private String name;
    private List<PublicDataBean> children;
    /**
     * Local only: the tree level the screens put the node on.
     */
    private int tagIndex;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PublicDataBean> getChildren() {
        return children;
    }

    public int getTagIndex() {
        return tagIndex;
    }

    public void setTagIndex(int tagIndex) {
        this.tagIndex = tagIndex;
    }
}
