/*
 * Groups string keys and numeric constants by screen area in nested static classes: keys for
 * cached and stored values, and names of extras passed between screens. All fields are static
 * final compile-time constants, so the compiler copies their values into the code that uses them.
 * A changed value therefore takes effect there only after that code is recompiled. Stored keys are
 * matched by exact text, so changing a value means values saved under the old text are no longer
 * found.
 */
package cn.brimetec.chat.app.constant;

/**
 * App共用常量
 */
public final class AppConstants {

    /**
     * 会员中心
     */
    public static final class memberCenter{
        /*--------key------------*/
        public static final String KEY_CACHE_IS_LOGIN = "is_login";
        public static final String KEY_CACHE_USER_JIFEN = "member_jifen";
        public static final String KEY_CACHE_MY_COMMENT_LIST = "my_comment";
        public static final String KEY_CACHE_MY_LOGIN = "login";
        /**
         * A file name with an extension rather than a plain key, unlike the other entries in this
         * group.
         */
        public static final String KEY_CACHE_USER_HEAD = "userphoto.png";
    }

    /**
     * 积分商城
     */
    public static final class ScoreMall{
        public static final String KEY_CACHE_SCOREMALL_URL = "score_mall_url";
        public static final String KEY_CACHE_SCOREMALL_URL_REFRESH = "score_mall_url_refresh";
    }

    /**
     * 首页相关
     */
    public static final class  home{
        /*--------key------------*/
        //对应后台参数
        public static final int NEWS_TYPE_COUNT = 9;
        /**
         * Keys ending in an underscore are prefixes; e.g. news_list_ plus column ID 5 gives
         * news_list_5, so each column gets its own cache entry.
         */
        public static final String KEY_CACHE_NEWS_LIST = "news_list_";              //‘+列表ID’缓存相关列表数据，使用aCache
        public static final String KEY_CACHE_QUITE_PUSH = "quitepush_cache_";       //‘+列表ID’区分栏目存储，使用SP
        public static final String KEY_CACHE_BAOLIAO = "baoliao_cache_";       //‘+列表ID’区分栏目存储，使用SP
        /**
         * Unlike the underscore-ended keys above, this value has no trailing separator, so
         * anything appended to it joins the text directly.
         */
        public static final String KEY_CACHE_HOME_SERVICE = "home_service_data";    //首页服务列表缓存前缀
        public static final String KEY_CACHE_NIGHTMODE = "nightmode_cache";         //是否夜间模式


        /**
         * Prefix for stored cache times. TIME_30 below equals 30 * 60 = 1800, which matches its
         * stated 30 minutes only when counted in seconds.
         */
        public static final String KEY_CACHE_NEWS_CACHE_TIME = "time_";             //首页新闻，缓存时间,使用SP

        /*--------key------------*/
        public static final String INTENT_INVITE_CODE_MALL = "isMall";              //是否跳转积分商城
        public static final String INTENT_INVITE_IS_SHOW_SEARCHBAR = "searchbar";              //是否显示搜索栏

        //时间常量
        public static final int TIME_30 = 30 * 60;      //30分钟，刷新数据

    }


    /**
     * 详情相关
     */
    public static final class  detail{
        /*--------key------------*/
        public static final String KEY_CACHE_NEWS_DETAIL = "news_detail_";          //‘+新闻ID’缓存
        /**
         * No trailing underscore, unlike KEY_CACHE_NEWS_DETAIL, so an appended news ID joins
         * directly: news ID 42 gives news_special42.
         */
        public static final String KEY_CACHE_SPECIAL = "news_special";              //‘+新闻ID’缓存 新闻列表第一次点击详情记录，使用SP
        /**
         * Same direct-append form as KEY_CACHE_SPECIAL, with no separator before the news ID.
         */
        public static final String KEY_CACHE_LIVING = "news_living";                //‘+新闻ID’记录说说直播，使用SP
        public static final String KEY_CACHE_TEMPLATE_DOWN = "newsTemplateDown";              //‘+新闻ID’缓存
        public static final String KEY_CACHE_DETAIL_FONTSIZE = "detailFontSize";

        //intent数据
        public static final String KEY_INTENT_COLUMN_ISASK = "isAsk";                            //接口请求数据：栏目是否显示实施问政
        /**
         * Extra names must be identical on the side that puts an extra and the side that reads it;
         * reading under any other name returns the reader's default value instead.
         */
        public static final String KEY_INTENT_COLUMN_ISASK_PLUS = "isAskPlus";                   //接口请求数据：新闻是否展示舆论点题按钮
        public static final String KEY_INTENT_NEWCOMMENT_COUNT = "countComment"; //传递数据：当前新闻评论数量
        public static final String KEY_INTENT_NEWSPRISE_COUNT = "countPraise"; //传递数据：当前新闻赞数量
        public static final String KEY_INTENT_DISCUSSCLOSED = "discussClosed";   //是否关闭评论
        public static final String KEY_INTENT_ISDETAIL = "isdetail";                 //请求数据，是否从PUSH进入新闻，true：是

        public static final String KEY_INTENT_ISACTIVE = "isactive";
        public static final String KEY_INTENT_ISACTIVE_STATUS = "activestatus";
        public static final String KEY_INTENT_COLUMNID_CONTENTURL = "column_url"; //传递数据：当前新闻所在栏目url,在列表页中点击跳专题链接时传递
        public static final String KEY_INTENT_COLUMNID = "column_id";                //传递数据：当前新闻所在栏目id
        public static final String KEY_INTENT_CUREPAPER = "currentEpaper";
        public static final String KEY_INTENT_ARTICLE_TYPE = "article_type";     //传递数据：当前新闻所在栏目类型
        public static final String KEY_INTENT_ARTICLE_AUDIOURL = "article_audiourl";    //传递数据：当前音频所在url
        public static final String KEY_INTENT_ARTICLE_VERSION = "article_version";      //传递数据：版式

        public static final String KEY_INTENT_COLUMN_IMAGEURL = "leftImageUrl";      //传递数据：当前用户点击的频道左图标
        public static final String KEY_INTENT_COLUMN_FULL_NAME = "columnFullName";      //传递数据：当前用户点击的频道名称

        public static final String KEY_INTENT_EPAPER = "epaper";                     //传递数据: 新闻详情类型
        public static final String KEY_INTENT_NEWSID = "news_id";                    //传递数据：新闻ID
        public static final String KEY_INTENT_NEWSTITLE = "news_title";             //传递数据：新闻标题
        public static final String KEY_INTENT_NEWSABSTRACT = "news_abstract";       //传递新闻内容摘要
        public static final String KEY_INTENT_LIVE_VIDEOURL = "liveVidoUrl";  //传递数据：直播视频url
        public static final String KEY_INTENT_LIVE_JOINCOUNT = "liveJoinCount";  //传递数据：直播参与人数
        public static final String KEY_INTENT_LIVE_STARTTIME = "liveStartTime";  //传递数据： 直播开始时间
        public static final String KEY_INTENT_LIVE_ENDTIME = "liveEndTime";  //传递数据：直播结束时间
        public static final String KEY_INTENT_NEWS_LINK = "newsLink";    //传递数据：直播第二页

        /**
         * Unlike the surrounding key names, this holds a value, the one-character string 1.
         */
        public static final String KEY_FIRST_SHOW = "1";                             //调详情时用到

        /**
         * Fits in an int, since 999999999 is below Integer.MAX_VALUE of 2147483647.
         */
        public static final int EPAPER_DEFAULT_COLUMNID = 999999999;    //报题用到的

        public static final String KEY_NEED_LOGIN_INTO_APP = "need_login_into_app";

    }


    /*------------------welcome -----------------------*/
    /**
     * 启动页
     */
    public static final class welcome {
        /**
         * Stored key text is used exactly as written, even where it differs from the constant's
         * name; flags saved earlier are found only by this exact string.
         */
        public static final String NAME_CACHE_IS_SHOW_UPDATE = "is_show_uodate";
        public static final String NAME_CACHE_IGNORE_VERSION = "ignore_version";
        //欢迎页相关
        public static final String KEY_CACHE_CHECK_PRIVACY = "check_user_privacy";

        //栏目相关
        public static final String KEY_CACHE_CONFIG = "cache_config";                                //缓存相关配置
        /**
         * Column keys end with an underscore and act as prefixes for a per-ID suffix, as the home
         * cache keys do.
         */
        public static final String KEY_CACHE_ALL_COLUMNS = "cache_allColumns_";                      //总的
        public static final String KEY_CACHE_SELECTED_COLUMNS = "cache_selected_columns_";           //已选择的
        public static final String KEY_CACHE_UNSELECTED_COLUMNS = "cache_unselected_columns_";       //未选择的
        public static final String KEY_CACHE_COLUMNS_CHANGE = "serverColumnChange_";          //存放缓存栏目改变标识

        public static final String KEY_CACHE_TEMPLATE = "cache_Template_";          //缓存栏目当前版本
        public static final String KEY_CACHE_TEMPLATE_NAME = "cache_Template_Name_";          //缓存栏目当前版本名称
        public static final String INTENT_MAGIC_WINDOW_FLAG = "magic_window_flag";
        public static final String INTENT_MAGIC_WINDOW_ID = "magic_window_id";
        public static final String INTENT_MAGIC_WINDOW_TYPE = "magic_window_type";
        /**
         * A zip archive file name, not a cache key.
         */
        public static final String NAME_CACHE_TEMPLATE_NAME = "localTemplate.zip";          //本地模板名称

    }


}
