package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.constant.UrlConstants;

/**
 * Query of the monitor and early-warning lists. HttpService turns its Gson JSON into the request's
 * query map, so the field names are the parameter names; null fields are not sent.
 */
public class FilterConditions {

    private int pageNumber;
    /**
     * The lists page by 20 (see BaseFragment), also where a caller does not set it.
     */
    private int pageSize = UrlConstants.PAGESIZE;
    /**
     * The tenant id (the user's siteId).
     */
    private int tenantId;
    private int deptId;
    private String userId;
    private int subjectId;
    private int subjectType;
    private int subjectFilter;
    private int regionFilter;
    /**
     * The source group; 0 while none is chosen.
     */
    private int groupId;
    private String sourceId;
    private String ruleId;
    /**
     * Several source values, e.g. "[3,7,9]".
     */
    private String sources;
    private String sourceType;
    private String region;
    private String emotion;
    private String language;
    private int foldSim;
    /**
     * A number (0 newest first, 4 oldest first, ...) or a label; null for none.
     */
    private Object orderBy;
    /**
     * The keyword searched in the content.
     */
    private String filter;
    private String title;
    private String startTime;
    private String endTime;
    private String level;
    private String catalog;
    private Integer status;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public void setSubjectFilter(int subjectFilter) {
        this.subjectFilter = subjectFilter;
    }

    public void setRegionFilter(int regionFilter) {
        this.regionFilter = regionFilter;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setFoldSim(int foldSim) {
        this.foldSim = foldSim;
    }

    public void setOrderBy(Object orderBy) {
        this.orderBy = orderBy;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
