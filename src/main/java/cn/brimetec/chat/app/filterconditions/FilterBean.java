package cn.brimetec.chat.app.filterconditions;

/**
 * One option of a filter panel: the label shown and the value sent for it (an id, or a
 * "yyyy-MM-dd HH:mm:ss" start time).
 */
public class FilterBean {

    private String content;
    private int id;
    private String date;
    /**
     * For the "全部" source option: every source value, e.g. "[3,7,9]".
     */
    private String sources;
    /**
     * The position chosen in the option's section.
     */
    private int index;

    public FilterBean(String content, int id) {
        this.content = content;
        this.id = id;
    }

    public FilterBean(String content, String date) {
        this.content = content;
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
