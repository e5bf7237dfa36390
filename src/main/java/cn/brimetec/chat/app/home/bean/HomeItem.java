/*
 * Plain holder for one grid tile, filled field by field through its setters from the parsed entry
 * and read back through its getters.
 */
package cn.brimetec.chat.app.home.bean;

/**
 * One tile of the workbench and hub grids ("link;name;icon;color;content"): icon is a drawable
 * name, color a Color.parseColor value.
 */
public class HomeItem {

    private String link;
    private String name;
    /**
     * Holds a drawable's name, not a resource id, so it still has to be looked up to get the
     * image.
     */
    private String icon;
    /**
     * Kept as text; a value that Color.parseColor rejects makes that call throw
     * IllegalArgumentException.
     */
    private String color;
    private String content;
    /**
     * Only written here; this class has no getter for it.
     */
    private int index;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
