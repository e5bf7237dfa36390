/*
 * Holds a search result as a three-level object tree: Articles keeps one DataBean, and each
 * DataBean carries scalar paging and filter values next to a list of RowsBean entries, one per
 * row. Control flows only through getters and setters that read or assign a single field, with no
 * validation, copying or derived values. A reference handed to a setter is therefore the same one
 * later getters return, so changes made through it are shared. Fields never set stay at Java
 * defaults: null for references, 0 for int and 0.0 for double.
 */
package cn.brimetec.chat.app.home.bean;

import cn.brimetec.chat.app.bean.BaseBean;

import java.util.List;

/**
 * @ClassName: Articles
 * @Description: 文章
 */
public class Articles extends BaseBean {

    /**
     * The one nested payload, null until setData is called, so callers reading getData().getRows()
     * must check for null at both steps.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, so edits made through the result are seen by every
     * holder of this Articles.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null and keeps the reference as given; nothing checks that its rows or paging values
     * agree with each other.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created and filled without any Articles instance; it
     * pairs the scalar values below with the rows list.
     */
    public static class DataBean {

        /**
         * Declared as Object, so any value type can be stored here; reading it back needs an
         * instanceof check before a cast, and it is null until set.
         */
        private Object siteId;
        private Object topicId;
        /**
         * The int fields in this block default to 0 when never set, so a 0 cannot be told apart
         * from a value that was never given.
         */
        private int forceUpdate;
        private int version;
        private int step;
        /**
         * keyword is a String here and also in RowsBean, but they are separate fields and no link
         * is kept between them.
         */
        private String keyword;
        private int fuzzyType;
        private Object filter;
        private int position;
        private Object regionWords;
        private int regionPosition;
        /**
         * notInWords is a String while regionWords above is Object, so the two need different
         * handling when read.
         */
        private String notInWords;
        private int notInPosition;
        private Object simHash;
        private String siteRegion;
        private Object source;
        /**
         * sources is a String whereas source above is Object; they are separate fields, and
         * setting one leaves the other untouched.
         */
        private String sources;
        private Object subSource;
        private Object infoType;
        private Object contentType;
        private Object heatWeight;
        private Object crawlType;
        private Object region;
        private Object language;
        private Object area;
        private Object mediaTag;
        private Object articleTag;
        private Object emotion;
        private Object isOriginal;
        /**
         * highLight is an int at this level but a String in RowsBean, so a value cannot pass
         * between the two without conversion.
         */
        private int highLight;
        private Object siteIds;
        private Object nameMode;
        private Object userCodes;
        private Object sourceFrom;
        /**
         * No range is checked on orderBy, timeFilter or the other int settings; any int, negative
         * included, is kept as given.
         */
        private int orderBy;
        /**
         * startTime and endTime are plain Object values with no ordering enforced, so an end
         * before the start is stored without complaint.
         */
        private Object startTime;
        private Object endTime;
        private int timeFilter;
        /**
         * pageNumber, pageSize and total are independent and nothing here computes a page count; a
         * caller doing so must guard pageSize 0, and e.g. total 45 with pageSize 10 gives (45 + 10
         * - 1) / 10 = 5 pages.
         */
        private int pageNumber;
        private int pageSize;
        private int total;
        private int foldSim;
        private int filterContent;
        private Object garbage;
        private Object resultFields;
        private int simple;
        private Object wordNum;
        private String address;
        private Object status;
        private Object timeMode;
        private Object tempDays;
        private Object limitId;
        /**
         * The four List<?> fields use a wildcard, so elements come out only as Object and nothing
         * except null can be added through these references.
         */
        private List<?> siteNames;
        private List<?> userNames;
        private List<?> domain;
        private List<?> author;
        /**
         * rows is the only typed list; it is null until setRows is called, and a null list and an
         * empty list are distinct states a reader must both handle.
         */
        private List<RowsBean> rows;

        /**
         * Returns whatever object was stored, possibly null; the caller decides and checks its
         * runtime type.
         */
        public Object getSiteId() {
            return siteId;
        }

        /**
         * Takes any Object, including null; no type check happens, so a wrong type only surfaces
         * when a reader casts it.
         */
        public void setSiteId(Object siteId) {
            this.siteId = siteId;
        }

        public Object getTopicId() {
            return topicId;
        }

        public void setTopicId(Object topicId) {
            this.topicId = topicId;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        /**
         * Stores any int; nothing restricts it to a flag, so 2 or -1 are kept just as 0 or 1 are.
         */
        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getFuzzyType() {
            return fuzzyType;
        }

        public void setFuzzyType(int fuzzyType) {
            this.fuzzyType = fuzzyType;
        }

        public Object getFilter() {
            return filter;
        }

        public void setFilter(Object filter) {
            this.filter = filter;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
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

        public String getNotInWords() {
            return notInWords;
        }

        public void setNotInWords(String notInWords) {
            this.notInWords = notInWords;
        }

        public int getNotInPosition() {
            return notInPosition;
        }

        public void setNotInPosition(int notInPosition) {
            this.notInPosition = notInPosition;
        }

        public Object getSimHash() {
            return simHash;
        }

        public void setSimHash(Object simHash) {
            this.simHash = simHash;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public String getSources() {
            return sources;
        }

        public void setSources(String sources) {
            this.sources = sources;
        }

        public Object getSubSource() {
            return subSource;
        }

        public void setSubSource(Object subSource) {
            this.subSource = subSource;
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

        public String getSiteRegion() {
            return siteRegion;
        }

        public void setSiteRegion(String siteRegion) {
            this.siteRegion = siteRegion;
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

        /**
         * Returns 0 when never set; compare RowsBean.getHighLight, which returns a String or null
         * instead.
         */
        public int getHighLight() {
            return highLight;
        }

        public void setHighLight(int highLight) {
            this.highLight = highLight;
        }

        public Object getSiteIds() {
            return siteIds;
        }

        public void setSiteIds(Object siteIds) {
            this.siteIds = siteIds;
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

        public Object getSourceFrom() {
            return sourceFrom;
        }

        public void setSourceFrom(Object sourceFrom) {
            this.sourceFrom = sourceFrom;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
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

        /**
         * Returns the stored number unchanged; no 0-based or 1-based offset is applied here, so
         * the caller must know which one the value follows.
         */
        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * total is an int, so counts above 2147483647 cannot be held, and nothing here checks that
         * total matches rows.size().
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getFoldSim() {
            return foldSim;
        }

        public void setFoldSim(int foldSim) {
            this.foldSim = foldSim;
        }

        public int getFilterContent() {
            return filterContent;
        }

        public void setFilterContent(int filterContent) {
            this.filterContent = filterContent;
        }

        public Object getGarbage() {
            return garbage;
        }

        public void setGarbage(Object garbage) {
            this.garbage = garbage;
        }

        public Object getResultFields() {
            return resultFields;
        }

        public void setResultFields(Object resultFields) {
            this.resultFields = resultFields;
        }

        public int getSimple() {
            return simple;
        }

        public void setSimple(int simple) {
            this.simple = simple;
        }

        public Object getWordNum() {
            return wordNum;
        }

        public void setWordNum(Object wordNum) {
            this.wordNum = wordNum;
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

        public Object getLimitId() {
            return limitId;
        }

        public void setLimitId(Object limitId) {
            this.limitId = limitId;
        }

        /**
         * Returns the wildcard list itself; each element reads as Object, so callers cast every
         * element to the type they expect.
         */
        public List<?> getSiteNames() {
            return siteNames;
        }

        public void setSiteNames(List<?> siteNames) {
            this.siteNames = siteNames;
        }

        public List<?> getUserNames() {
            return userNames;
        }

        public void setUserNames(List<?> userNames) {
            this.userNames = userNames;
        }

        public List<?> getDomain() {
            return domain;
        }

        public void setDomain(List<?> domain) {
            this.domain = domain;
        }

        public List<?> getAuthor() {
            return author;
        }

        public void setAuthor(List<?> author) {
            this.author = author;
        }

        /**
         * Returns the stored list itself, so adding, removing or sorting through the result
         * changes this DataBean's rows; iterating needs a null check first.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too; null is accepted.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static nested inside DataBean, so a RowsBean can be built on its own; each one holds the
         * values of a single entry in rows.
         */
        public static class RowsBean {

            /**
             * id is a String while sourceId below is an int; they are separate fields and neither
             * is derived from the other.
             */
            private String id;
            private String title;
            /**
             * highLight and title are separate Strings; nothing fills one from the other, so
             * either may be null while the other is set.
             */
            private String highLight;
            private Object postImg;
            private String content;
            /**
             * Several fields here share a name with DataBean but differ in type: infoType,
             * emotion, isOriginal, region, language and garbage are int here and Object there.
             */
            private int infoType;
            private String sourceType;
            private int sourceClass;
            private int sourceId;
            private String siteName;
            private String channelName;
            private Object source;
            private String author;
            private Object userCode;
            /**
             * This keyword belongs to one row and is independent of DataBean.keyword; setting one
             * never updates the other.
             */
            private String keyword;
            private String hash;
            private String url;
            private String domain;
            private int emotion;
            private Object summary;
            private int isOriginal;
            private int region;
            private String siteRegion;
            private Object area;
            /**
             * The count fields are int, default to 0 and hold at most 2147483647; nothing prevents
             * negative values.
             */
            private int visitCount;
            private int replayCount;
            private int reprintCount;
            private int likeCount;
            private Object blob;
            /**
             * heat is the only double in the file; it defaults to 0.0, and testing two heat values
             * for exact equality is subject to floating-point rounding.
             */
            private double heat;
            private int sourceWeight;
            private int score;
            private int language;
            private int garbage;
            /**
             * pubTime and createTime stay unparsed Strings, so sorting them compares text rather
             * than instants, which matches time order only if every value shares one fixed-width
             * format.
             */
            private String pubTime;
            private String createTime;
            /**
             * Both ids are plain Strings with no link enforced between them; either can be null
             * independently of the other.
             */
            private String tweetId;
            private String reTweetId;
            /**
             * The Object fields from here down can carry any type or null, so each reader needs an
             * instanceof check before casting.
             */
            private Object simArticles;
            private Object status;
            private Object eid;
            private Object ruleId;
            private Object ruleName;
            private Object subjectId;
            private Object subjectName;
            private Object subjectType;
            private Object groupId;
            private Object groupName;
            private Object groupType;
            private Object sourceKey;

            /**
             * Returns null when the row never had an id set; no uniqueness across rows is
             * enforced, so duplicate ids are possible.
             */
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

            /**
             * Returns a String or null, unlike DataBean.getHighLight, which returns an int
             * defaulting to 0.
             */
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

            /**
             * Returns the text exactly as stored; nothing here trims, escapes or shortens it.
             */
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

            public int getSourceId() {
                return sourceId;
            }

            public void setSourceId(int sourceId) {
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

            public Object getSource() {
                return source;
            }

            public void setSource(Object source) {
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

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getHash() {
                return hash;
            }

            public void setHash(String hash) {
                this.hash = hash;
            }

            /**
             * Returned as stored; nothing checks that it is well formed, so null or empty values
             * pass straight through.
             */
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

            public int getIsOriginal() {
                return isOriginal;
            }

            public void setIsOriginal(int isOriginal) {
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

            public Object getArea() {
                return area;
            }

            public void setArea(Object area) {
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

            public Object getBlob() {
                return blob;
            }

            public void setBlob(Object blob) {
                this.blob = blob;
            }

            /**
             * Returns 0.0 for a row whose heat was never set, which cannot be told apart from a
             * real 0.0.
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

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getLanguage() {
                return language;
            }

            public void setLanguage(int language) {
                this.language = language;
            }

            /**
             * Returns an int here while DataBean.getGarbage returns Object, so the two cannot be
             * compared directly without conversion.
             */
            public int getGarbage() {
                return garbage;
            }

            public void setGarbage(int garbage) {
                this.garbage = garbage;
            }

            /**
             * Returns the raw String; callers needing a date must parse it themselves and handle
             * null or unparsable text.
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

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getEid() {
                return eid;
            }

            public void setEid(Object eid) {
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

            public Object getGroupId() {
                return groupId;
            }

            public void setGroupId(Object groupId) {
                this.groupId = groupId;
            }

            public Object getGroupName() {
                return groupName;
            }

            public void setGroupName(Object groupName) {
                this.groupName = groupName;
            }

            public Object getGroupType() {
                return groupType;
            }

            public void setGroupType(Object groupType) {
                this.groupType = groupType;
            }

            /**
             * Last accessor in the tree; like the other Object getters it returns the stored
             * reference uncast and possibly null.
             */
            public Object getSourceKey() {
                return sourceKey;
            }

            public void setSourceKey(Object sourceKey) {
                this.sourceKey = sourceKey;
            }
        }
    }
}
