package cn.brimetec.chat.app.home.bean;

/**
 * One tab of the home screen's bottom bar, read from the home_bottom_item array
 * ("name,index,unused,type,link"); icon and selectIcon are the drawables found for it.
 */
public class BottomItem {

    public String name;
    public int index;
    public String type;
    public String link;
    public int icon;
    public int selectIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
