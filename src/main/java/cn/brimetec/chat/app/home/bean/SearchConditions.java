package cn.brimetec.chat.app.home.bean;

/**
 * JSON body of the combined search (search/query). Unset reference fields are left out of the
 * JSON.
 */
public class SearchConditions {

    private String keyword;
    private int pageNumber;
    private int pageSize;
    /**
     * 0 newest first, 4 oldest first.
     */
    private int orderBy;
    /**
     * 0 domestic, 1 abroad; null for all.
     */
    private Object region;
    /**
     * 3 positive, 2 neutral, 1 negative; null for all.
     */
    private Object emotion;
    /**
     * 0 title, 1 full text.
     */
    private Object position;
    private String startTime;
    private String endTime;
    /**
     * One source value.
     */
    private String source;
    /**
     * Several source values, e.g. "[1, 4, 7]".
     */
    private String sources;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public void setEmotion(Object emotion) {
        this.emotion = emotion;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }
}
