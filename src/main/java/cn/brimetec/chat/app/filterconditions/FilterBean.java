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
    private String content1;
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

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
