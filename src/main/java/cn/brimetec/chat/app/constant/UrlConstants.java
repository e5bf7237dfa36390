/*
 * Holds server endpoint paths relative to a base URL, and builds that base URL at run time from
 * system properties and the current host mode. The host, scheme, VPN host, WebSocket and chat
 * addresses are read from system properties once, when the class initializes, so later property
 * changes have no effect on them. getIP picks the public or VPN host on each call from AppData's
 * host mode. getUrl adds the scheme, and getBaseUrl adds the trailing slash that the relative
 * paths and the page getters rely on.
 */
package cn.brimetec.chat.app.constant;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.app.HostMode;

/**
 * 接口地址常量
 */
public class UrlConstants {
    public static final String POST_SEARCH = "search/query";    //搜索

    public static final int PAGESIZE = 20;  //分页每页数量


    public static final String GET_SYSEARLYWARNING_CAUTION_LIST = "auto/caution/read.do";                  //预警已读
    public static final String GET_SYSEARLYWARNING_RULE_LIST = "cautionRule/page";                          //预警规则列表
    public static final String GET_SYSEARLYWARNING_MESSAGE_LIST = "auto/caution/pageEmotion.do";            //预警消息列表


    public static final String GET_MESSAGE_LIKEME = "cmt/duty/drill/mobile/attitudes/toMe";  //赞我的消息
    public static final String GET_MESSAGE_REPLYME = "cmt/duty/drill/mobile/reply/toMe";  //回复我的消息
    public static final String GET_JBTS_RULE_LIST = "reedit/catalog.do";  //舆论研判规则列表
    public static final String GET_JBTS_PAGE_LIST = "reedit/page.do";          //舆论研判推送消息列表

    public static final String GET_PROGRAMME_LIST = "subject/getTenantSubjectTree.do";                         //监测列表清单
    public static final String GET_MONITOR_QUERY = "monitor/queryBySubject.do";                                //监测议题监测内容

    public static final String GET_FOCUSEDMONITOR_SOURCESGROUP_LIST = "rule/source/getTenantSources.do";     //重点监测全部数据
    public static final String GET_FOCUSEDMONITOR_SOURCES_LIST = "rule/source/getGroupItems.do";               //重点监测根据重点监测清单查询数据
    public static final String GET_FOCUSEDMONITOR_FILTER_LIST = "subject/getTenantMediaSubjectRule.do";                           //重点监测查询规则
    public static final String GET_FOCUSEDMONITOR_ARTICLES_LIST = "monitor/queryBySources.do";                                    //重点监测列表

    public static final String GET_YQ_GET_PUSH_MSG = "notice/push/page.do";            //首页专报列表
    public static final String GET_YQ_GET_MONING_EVENING_NEWS_LIST = "report/html/page.do";          //首页晨刊列表
    public static final String GET_YQ_GET_REPORTLIB_LIST = "report/page.do";          //专报库列表
    public static final String GET_YQ_ACCOUNT_EXISTENCE = "cms/user/exist"; //账号是否存在

    public static final String GET_YQ_MYCOLLECT = "collect/list.do";      //收藏列表
    public static final String GET_YQ_MYCOLLECT_CANCEL = "collect/delete.do";      //删除收藏


    //可用系统属性app.api.host、app.api.vpn、app.im.url、app.ws.url指向其它服务器，app.api.scheme改接口协议（默认https）
    private static final String ip = System.getProperty("app.api.host", "api.example");
    /**
     * Only getUrl reads this; WS_URL, IM_URL, PROTOCOL and PRIVACY carry their own scheme and
     * ignore it.
     */
    private static final String scheme = System.getProperty("app.api.scheme", "https");
    //下线通知websocket，地址后接当前用户的token
    public static final String WS_URL = System.getProperty("app.ws.url", "wss://" + ip + "/websocket/");
    /**
     * Read by getIP for every host mode other than LOGINNOMAL.
     */
    private static final String ip_vpn = System.getProperty("app.api.vpn", "172.16.30.20:8088");

    /**
     * Evaluated on each call, so switching AppData's host mode changes every URL built afterwards.
     * It returns a host, with a port where the value includes one, and no scheme.
     */
    public static String getIP() {
        //公网
        if (AppData.get().getHostMode() == HostMode.LOGINNOMAL) {
            return ip;
        }
        //内网
        return ip_vpn;
    }

    public static String getUrl() {
        return scheme + "://" + getIP();
    }

    /**
     * The page getters below append paths that have no leading slash to this result, so they rely
     * on its trailing slash.
     */
    public static String getBaseUrl() {
        return getUrl() + "/";
    }

    public static final String GET_YQ_GET_INSTITUTION_LIST = "cms/user/getByLoginIdAndPwd";      //机构列表
    /**
     * Same path as GET_PHONECODE below.
     */
    public static final String GET_YQ_GET_SMSCODE = "sms/code/get";      //获取短信验证码
    public static final String GET_YQ_LOGOUT = "cms/user/logout.do";      //账号注销
    public static final String POST_YQ_LOGIN = "cms/user/login.do";
    public static final String POST_YQ_USER_MESSAGE = "cms/user/updateUser.do";      //个人信息设置

    //根据旧密码重置登录密码
    public static final String POST_YQ_RESET_PWD_BY_OLDPWD = "cms/user/updatePwd.do"; //修改密码
    //根据验证码重置登录密码
    public static final String POST_YQ_RESET_PWD_BY_SMS = "cms/user/resetPwdBySms"; //验证码设置密码
    public static final String GET_YQ_VERIFY_PHONE = "cms/user/listByPhone"; //检查电话号码是否绑定 用户列表
    //绑定手机号
    public static final String GET_YQ_BIND_PHONE = "cms/user/bind/phone"; //绑定手机号码 ，重置手机号码
    //更新设备token
    public static final String GET_YQ_GET_DEVICETOKEN = "cms/user/update/deviceToken.do";
    //验证令牌
    public static final String GET_YQ_VERIFY_TOKEN = "cms/user/check/token.do";

    /**
     * Same path as POST_YQ_LOGIN; GET_YQ_LOGOUT and GET_LOGINOUT likewise share one path.
     */
    public static final String POST_LOGIN_YQ = "cms/user/login.do"; //登录

    public static final String POST_PWD_UPDATE = "cmt/app/pwd/update";  //修改密码
    public static final String GET_PHONECODE = "sms/code/get";  //客户端获取验证码
    public static final String GET_PHONECODE_VERIFY = "sms/code/verify";  //客户端验证码验证
    public static final String POST_TOKEN = "cmt/app/setToken";  //上传Token接口
    public static final String POST_PWD_SET = "cmt/app/setPwd";  //设置密码接口
    public static final String POST_PWD_FORGET = "cmt/app/setPwdByPhone";  //忘记密码接口
    public static final String POST_LOGIN = "cmt/app/login";    //登录接口
    public static final String POST_UPDATEFILE = "file/open/upload";    //上传图片接口
    public static final String GET_POHNECODE_LOGIN = "cmt/app/phone/login";  //手机号码登录


    public static final String POST_CONFIG_SAVE = "cms/user/expand/saveOrUpdate";                            //保存用户设置的配置信息

    public static final String GET_STAFF = "cmt/mobile/staff/info";    //获取个人信息接口
    public static final String GET_UPDATE_STAFF = "cmt/mobile/staff/update";   //更新个人信息


    public static final String GET_USER_MESSAGE = "cmt/staff/user/get.do";    //接口登录之后获取个人信息


    public static final String GET_CONFIG = "plat/config/getTenantConfig";              //获取服务器配置信息


    public static final String GET_LOGINOUT = "cms/user/logout.do";    //注销当前账号
    public static final String GET_CHANGE_HEADERPORTRAIT = "cmt/staff/update/last";  //上传头像
    public static final String GET_CHECK_VERSION = "cmt/app/version/release/get";    //检查更新

    /**
     * Read once when the class initializes. IM_LOGOUT appends a path with no leading slash, so an
     * override without a trailing slash would join the two with no separator between them.
     */
    public static final String IM_URL = System.getProperty("app.im.url", "https://chat.example:8089/");  //即时通讯接口
    public static final String IM_LOGOUT = IM_URL + "a/logout";  //即时通讯接口--注销

    /**
     * A fixed absolute address over http, not built from getBaseUrl, so it does not follow the
     * host mode or the scheme and host properties.
     */
    public static final String PROTOCOL = "http://api.example/mobile-h5/protocol.html"; //用户协议

    /**
     * Same fixed form as PROTOCOL.
     */
    public static final String PRIVACY = "http://api.example/mobile-h5/privacy.html"; //隐私政策


    //首页
    public static  String getHOME_1(){
         // Recomputed on each call, so it follows the current host mode. The trailing ? means a
         // query string appended to the result needs no separator.
         return getBaseUrl() + "admin/cms/cmt/mobile2/task/child/task-publish-index.html?";
    }

    //首页
    public static  String getHOME_2(){
        // Same pattern as getHOME_1: the current base URL plus a page path ending in ?.
        return getBaseUrl() + "admin/cms/cmt/mobile2/news/incident/incident-mobile-index.html?";
    }

    //反馈
    public static  String getUSERCENTER_FEEDBACK(){
        // Same pattern as getHOME_1, so it follows the host mode at the time of the call.
        return getBaseUrl() + "admin/cms/cmt/mobile2/staff/advice/staff-advice.html?";
    }

    //积分排名
    public static  String getUSERCENTER_INTEGRAL(){
        return getBaseUrl() + "admin/cms/cmt/mobile2/staff/score-rank.html?";
    }

    //热搜词
    public static  final String GET_WEIBO_HOT = "api/gather/weibo/hot/topic";
    public static  final String GET_BAIDU_HOT = "news/words.do";

    //获取数据来源分类
    public static final String GET_MSG_SOURCE_TYPE = "search/source/type";
}
