/*
 * Holds one page of monitored articles. The outer wrapper keeps a single DataBean, and that
 * DataBean holds two things: fields named for paging, time range, keywords, region and display
 * switches, and the list of RowsBean article records. None of the three classes validates, copies
 * or derives anything; each only stores and returns what it is given. A reader goes from getData
 * to getRows and then through each RowsBean, and must handle a null data, a null rows list and int
 * fields that read 0 when never set.
 */
package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * Outer wrapper around one DataBean. On a new instance data is null, so getData().getRows() throws
 * NullPointerException until setData has been called with a non-null DataBean.
 */
public class FocuseMonitorArticles extends BaseBean{

    /**
     * The single payload reference. setData replaces it outright, so the previous DataBean is
     * dropped rather than merged field by field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and passed around without an outer instance. One
     * instance carries both the page-level settings and the rows of a single page.
     */
    public static class DataBean {

        /**
         * Fields typed Object accept a value of any type and start as null. Nothing here fixes
         * whether siteId and its kin hold a number, a string or a list, so readers must test the
         * runtime type before casting.
         */
        private Object siteId;
        private Object subSource;
        private Object source;
        private Object sources;
        private Object crawlType;
        private Object region;
        private Object language;
        private Object siteIds;
        private Object siteNames;
        private Object nameMode;
        private Object userCodes;
        private Object userNames;
        private Object garbage;
        private Object wordNum;
        /**
         * pageNumber, pageSize and total are plain ints that default to 0. No code here checks
         * that rows.size() stays within pageSize or that total is at least the row count, so treat
         * all three as reported values, not invariants.
         */
        private int pageNumber;
        private int pageSize;
        /**
         * total is held apart from rows and never recomputed. With pageSize 20 and total 45, one
         * DataBean still carries only the rows it was given, and total reads 45 whatever the list
         * length.
         */
        private int total;
        /**
         * address and filter are the only String fields among the page-level settings, and both
         * stay null until set.
         */
        private String address;
        private Object status;
        private int version;
        private Object timeMode;
        private Object tempDays;
        /**
         * Int switches such as orderBy, timeFilter and position read 0 when never set, so 0 cannot
         * be told apart from "not given". A caller that needs that difference has to track it
         * outside this class.
         */
        private int orderBy;
        private Object keyword;
        /**
         * startTime and endTime are untyped and no check relates them, so an end earlier than the
         * start is stored exactly as given.
         */
        private Object startTime;
        private Object endTime;
        private int timeFilter;
        private int position;
        /**
         * Each word field pairs by name with an int position field: regionWords with
         * regionPosition, and notInWords with notInPosition. Nothing links the two, so setting one
         * leaves the other unchanged.
         */
        private Object regionWords;
        private int regionPosition;
        private Object notInWords;
        private int notInPosition;
        /**
         * Plain String with no parsing or format check; it is null until set.
         */
        private String filter;
        private Object simHash;
        /**
         * fuzzyType through forceUpdate are ints, not booleans, so any int is accepted. Nothing
         * restricts them to 0 and 1.
         */
        private int fuzzyType;
        private int foldSim;
        private int highLight;
        private int filterContent;
        private int simple;
        private int forceUpdate;
        /**
         * Several names recur in RowsBean with a different type. infoType, emotion, region,
         * garbage and status are Object here but int there, and source, domain, author and area
         * are Object here but String there. Values cannot be copied between the two levels without
         * a conversion.
         */
        private Object infoType;
        private Object contentType;
        private Object heatWeight;
        private Object domain;
        private Object author;
        private Object resultFields;
        private Object area;
        private Object mediaTag;
        private Object articleTag;
        private Object emotion;
        private Object isOriginal;
        /**
         * An int like the paging fields, defaulting to 0; nothing here advances or checks it.
         */
        private int step;
        private Object topicId;
        private Object limitId;
        /**
         * Null until setRows is called. Once set, it holds whatever list was given, including an
         * empty one, and the size of that list is never compared with pageSize.
         */
        private List<RowsBean> rows;

        /**
         * Returns the stored Object unchanged. Cast it only after an instanceof check, because a
         * wrong cast throws ClassCastException at the reader, not here.
         */
        public Object getSiteId() {
            return siteId;
        }

        /**
         * Accepts any object, including null, with no type check. A value of the wrong type only
         * shows up when some reader casts it.
         */
        public void setSiteId(Object siteId) {
            this.siteId = siteId;
        }

        public Object getSubSource() {
            return subSource;
        }

        public void setSubSource(Object subSource) {
            this.subSource = subSource;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getSources() {
            return sources;
        }

        public void setSources(Object sources) {
            this.sources = sources;
        }

        public Object getCrawlType() {
            return crawlType;
        }

        public void setCrawlType(Object crawlType) {
            this.crawlType = crawlType;
        }

        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public Object getLanguage() {
            return language;
        }

        public void setLanguage(Object language) {
            this.language = language;
        }

        public Object getSiteIds() {
            return siteIds;
        }

        public void setSiteIds(Object siteIds) {
            this.siteIds = siteIds;
        }

        public Object getSiteNames() {
            return siteNames;
        }

        public void setSiteNames(Object siteNames) {
            this.siteNames = siteNames;
        }

        public Object getNameMode() {
            return nameMode;
        }

        public void setNameMode(Object nameMode) {
            this.nameMode = nameMode;
        }

        public Object getUserCodes() {
            return userCodes;
        }

        public void setUserCodes(Object userCodes) {
            this.userCodes = userCodes;
        }

        public Object getUserNames() {
            return userNames;
        }

        public void setUserNames(Object userNames) {
            this.userNames = userNames;
        }

        public Object getGarbage() {
            return garbage;
        }

        public void setGarbage(Object garbage) {
            this.garbage = garbage;
        }

        public Object getWordNum() {
            return wordNum;
        }

        public void setWordNum(Object wordNum) {
            this.wordNum = wordNum;
        }

        /**
         * Returns 0 until set. This class fixes no base for page numbering, so whatever fills the
         * page decides whether the first page is 0 or 1.
         */
        public int getPageNumber() {
            return pageNumber;
        }

        /**
         * Stores the value unchecked, so a negative page number is kept as given.
         */
        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * A pageSize of 0 or less is stored as given. Any caller that divides total by pageSize
         * must guard against 0 first, or it gets an ArithmeticException.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Holds any int, so the largest count it can represent is 2147483647. Nothing here ties it
         * to the row list.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Returns the int as set, 0 by default. Nothing here bumps it when other fields change.
         */
        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public Object getTimeMode() {
            return timeMode;
        }

        public void setTimeMode(Object timeMode) {
            this.timeMode = timeMode;
        }

        public Object getTempDays() {
            return tempDays;
        }

        public void setTempDays(Object tempDays) {
            this.tempDays = tempDays;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public int getTimeFilter() {
            return timeFilter;
        }

        public void setTimeFilter(int timeFilter) {
            this.timeFilter = timeFilter;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Object getRegionWords() {
            return regionWords;
        }

        public void setRegionWords(Object regionWords) {
            this.regionWords = regionWords;
        }

        public int getRegionPosition() {
            return regionPosition;
        }

        public void setRegionPosition(int regionPosition) {
            this.regionPosition = regionPosition;
        }

        public Object getNotInWords() {
            return notInWords;
        }

        public void setNotInWords(Object notInWords) {
            this.notInWords = notInWords;
        }

        public int getNotInPosition() {
            return notInPosition;
        }

        public void setNotInPosition(int notInPosition) {
            this.notInPosition = notInPosition;
        }

        /**
         * Returns null if setFilter was never called. The string is handed back exactly as stored.
         */
        public String getFilter() {
            return filter;
        }

        public void setFilter(String filter) {
            this.filter = filter;
        }

        public Object getSimHash() {
            return simHash;
        }

        public void setSimHash(Object simHash) {
            this.simHash = simHash;
        }

        public int getFuzzyType() {
            return fuzzyType;
        }

        public void setFuzzyType(int fuzzyType) {
            this.fuzzyType = fuzzyType;
        }

        public int getFoldSim() {
            return foldSim;
        }

        public void setFoldSim(int foldSim) {
            this.foldSim = foldSim;
        }

        public int getHighLight() {
            return highLight;
        }

        public void setHighLight(int highLight) {
            this.highLight = highLight;
        }

        public int getFilterContent() {
            return filterContent;
        }

        public void setFilterContent(int filterContent) {
            this.filterContent = filterContent;
        }

        public int getSimple() {
            return simple;
        }

        public void setSimple(int simple) {
            this.simple = simple;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public Object getInfoType() {
            return infoType;
        }

        public void setInfoType(Object infoType) {
            this.infoType = infoType;
        }

        public Object getContentType() {
            return contentType;
        }

        public void setContentType(Object contentType) {
            this.contentType = contentType;
        }

        public Object getHeatWeight() {
            return heatWeight;
        }

        public void setHeatWeight(Object heatWeight) {
            this.heatWeight = heatWeight;
        }

        public Object getDomain() {
            return domain;
        }

        public void setDomain(Object domain) {
            this.domain = domain;
        }

        public Object getAuthor() {
            return author;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public Object getResultFields() {
            return resultFields;
        }

        public void setResultFields(Object resultFields) {
            this.resultFields = resultFields;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public Object getMediaTag() {
            return mediaTag;
        }

        public void setMediaTag(Object mediaTag) {
            this.mediaTag = mediaTag;
        }

        public Object getArticleTag() {
            return articleTag;
        }

        public void setArticleTag(Object articleTag) {
            this.articleTag = articleTag;
        }

        public Object getEmotion() {
            return emotion;
        }

        public void setEmotion(Object emotion) {
            this.emotion = emotion;
        }

        public Object getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(Object isOriginal) {
            this.isOriginal = isOriginal;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public Object getTopicId() {
            return topicId;
        }

        public void setTopicId(Object topicId) {
            this.topicId = topicId;
        }

        public Object getLimitId() {
            return limitId;
        }

        public void setLimitId(Object limitId) {
            this.limitId = limitId;
        }

        /**
         * Returns the live list, or null if setRows was never called, so callers must null-check
         * before iterating.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show up here, and changes made through getRows reach the caller. Passing null clears the
         * rows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One article record in the page. It is static nested, so each instance stands alone with
         * no link back to the DataBean that lists it; it holds text, source, engagement counts,
         * timing and grouping fields.
         */
        public static class RowsBean {

            /**
             * Plain String identifier. RowsBean defines no equals or hashCode, so two rows with
             * the same id are still distinct objects in lists and sets.
             */
            private String id;
            /**
             * title, highLight and content are separate Strings. Nothing here derives highLight
             * from title or content, so each must be set on its own.
             */
            private String title;
            private String highLight;
            /**
             * Typed Object, so it may hold any shape of value or null; test its type before use.
             */
            private Object postImg;
            private String content;
            /**
             * An int here while DataBean.infoType is Object, so comparing the two needs a
             * conversion.
             */
            private int infoType;
            private String sourceType;
            private int sourceClass;
            private Object sourceId;
            private String siteName;
            private String channelName;
            private String source;
            private String author;
            private Object userCode;
            private Object keyword;
            private Object hash;
            private String url;
            private String domain;
            /**
             * Defaults to 0 when never set, and any int is accepted; no range is enforced.
             */
            private int emotion;
            private Object summary;
            private Object isOriginal;
            private int region;
            private String siteRegion;
            private String area;
            /**
             * visitCount, replayCount, reprintCount and likeCount are ints that start at 0. No
             * method sums or compares them, and none feeds heat.
             */
            private int visitCount;
            private int replayCount;
            private int reprintCount;
            private int likeCount;
            private String blob;
            /**
             * The only floating-point field. It defaults to 0.0 and is stored as given, not
             * computed from the counts.
             */
            private double heat;
            private int sourceWeight;
            private Object score;
            private Object language;
            private int garbage;
            /**
             * Times are kept as Strings, not parsed dates, so comparing two of them orders by
             * characters. That matches time order only when both use the same fixed-width format:
             * "9:00" sorts after "10:00".
             */
            private String pubTime;
            private String createTime;
            /**
             * tweetId and reTweetId are independent Strings. Nothing checks that a reTweetId
             * refers to a row present in the same page.
             */
            private String tweetId;
            private String reTweetId;
            /**
             * Typed Object and never read by any code here, so its shape is whatever was stored.
             */
            private Object simArticles;
            private int status;
            private String eid;
            private Object ruleId;
            private Object ruleName;
            private Object subjectId;
            private Object subjectName;
            private Object subjectType;
            /**
             * groupId, groupName and groupType are set separately, so a row can carry a name that
             * does not match its id. No lookup ties them together.
             */
            private int groupId;
            private String groupName;
            private int groupType;
            private String sourceKey;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHighLight() {
                return highLight;
            }

            public void setHighLight(String highLight) {
                this.highLight = highLight;
            }

            public Object getPostImg() {
                return postImg;
            }

            public void setPostImg(Object postImg) {
                this.postImg = postImg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getInfoType() {
                return infoType;
            }

            public void setInfoType(int infoType) {
                this.infoType = infoType;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public int getSourceClass() {
                return sourceClass;
            }

            public void setSourceClass(int sourceClass) {
                this.sourceClass = sourceClass;
            }

            public Object getSourceId() {
                return sourceId;
            }

            public void setSourceId(Object sourceId) {
                this.sourceId = sourceId;
            }

            public String getSiteName() {
                return siteName;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public Object getUserCode() {
                return userCode;
            }

            public void setUserCode(Object userCode) {
                this.userCode = userCode;
            }

            public Object getKeyword() {
                return keyword;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
            }

            public Object getHash() {
                return hash;
            }

            public void setHash(Object hash) {
                this.hash = hash;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public int getEmotion() {
                return emotion;
            }

            public void setEmotion(int emotion) {
                this.emotion = emotion;
            }

            public Object getSummary() {
                return summary;
            }

            public void setSummary(Object summary) {
                this.summary = summary;
            }

            public Object getIsOriginal() {
                return isOriginal;
            }

            public void setIsOriginal(Object isOriginal) {
                this.isOriginal = isOriginal;
            }

            public int getRegion() {
                return region;
            }

            public void setRegion(int region) {
                this.region = region;
            }

            public String getSiteRegion() {
                return siteRegion;
            }

            public void setSiteRegion(String siteRegion) {
                this.siteRegion = siteRegion;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public int getVisitCount() {
                return visitCount;
            }

            public void setVisitCount(int visitCount) {
                this.visitCount = visitCount;
            }

            public int getReplayCount() {
                return replayCount;
            }

            public void setReplayCount(int replayCount) {
                this.replayCount = replayCount;
            }

            public int getReprintCount() {
                return reprintCount;
            }

            public void setReprintCount(int reprintCount) {
                this.reprintCount = reprintCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getBlob() {
                return blob;
            }

            public void setBlob(String blob) {
                this.blob = blob;
            }

            /**
             * Returns the stored double unchanged, 0.0 if never set.
             */
            public double getHeat() {
                return heat;
            }

            public void setHeat(double heat) {
                this.heat = heat;
            }

            public int getSourceWeight() {
                return sourceWeight;
            }

            public void setSourceWeight(int sourceWeight) {
                this.sourceWeight = sourceWeight;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public Object getLanguage() {
                return language;
            }

            public void setLanguage(Object language) {
                this.language = language;
            }

            public int getGarbage() {
                return garbage;
            }

            public void setGarbage(int garbage) {
                this.garbage = garbage;
            }

            /**
             * Returns the raw String, or null if unset; callers that need a date must parse it
             * themselves.
             */
            public String getPubTime() {
                return pubTime;
            }

            public void setPubTime(String pubTime) {
                this.pubTime = pubTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTweetId() {
                return tweetId;
            }

            public void setTweetId(String tweetId) {
                this.tweetId = tweetId;
            }

            public String getReTweetId() {
                return reTweetId;
            }

            public void setReTweetId(String reTweetId) {
                this.reTweetId = reTweetId;
            }

            public Object getSimArticles() {
                return simArticles;
            }

            public void setSimArticles(Object simArticles) {
                this.simArticles = simArticles;
            }

            /**
             * An int here while DataBean.status is Object; the two are not linked.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public Object getRuleId() {
                return ruleId;
            }

            public void setRuleId(Object ruleId) {
                this.ruleId = ruleId;
            }

            public Object getRuleName() {
                return ruleName;
            }

            public void setRuleName(Object ruleName) {
                this.ruleName = ruleName;
            }

            public Object getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(Object subjectId) {
                this.subjectId = subjectId;
            }

            public Object getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(Object subjectName) {
                this.subjectName = subjectName;
            }

            public Object getSubjectType() {
                return subjectType;
            }

            public void setSubjectType(Object subjectType) {
                this.subjectType = subjectType;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            /**
             * Returns null until setSourceKey is called; the value is not derived from any other
             * field.
             */
            public String getSourceKey() {
                return sourceKey;
            }

            public void setSourceKey(String sourceKey) {
                this.sourceKey = sourceKey;
            }
        }
    }
}
