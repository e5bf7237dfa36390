/*
 * Carries the settings for one monitored-article query: a tenant id as a String plus nine int
 * selectors and switches, each with a plain getter and setter. No field is checked or derived. Any
 * int that is never set reads 0, so a caller cannot tell 0 from "not chosen".
 */
package cn.brimetec.chat.app.home.bean;

public class FocusedMonitorQuery {
    /**
     * The only reference field; it stays null until setTenantId is called.
     */
    private String tenantId;
    /**
     * subjectId and subjectFilter are set independently, as are region and regionFilter. Changing
     * one of a pair leaves the other as it was.
     */
    private int subjectId;
    private int subjectFilter;
    private int groupId;
    private int sourceId;
    private int ruleId;
    private int foldSim;
    private int emotion;
    private int regionFilter;
    private int region;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getRegionFilter() {
        return regionFilter;
    }

    /**
     * Stores any int unchecked, including values outside whatever set of switch values the reader
     * expects.
     */
    public void setRegionFilter(int regionFilter) {
        this.regionFilter = regionFilter;
    }

    public int getSubjectFilter() {
        return subjectFilter;
    }

    public void setSubjectFilter(int subjectFilter) {
        this.subjectFilter = subjectFilter;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }



    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getFoldSim() {
        return foldSim;
    }

    public void setFoldSim(int foldSim) {
        this.foldSim = foldSim;
    }

    public int getEmotion() {
        return emotion;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }
}
