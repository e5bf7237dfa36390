/*
 * Wraps a Retrofit-generated ApiService and hands each response to an ObserverCallback supplied by
 * the caller. getInstance picks one of two lazily built instances from the host mode in AppData,
 * and on every call it records the current base URL in a static field. Each request method starts
 * its ApiService call on the Rx io scheduler, delivers results on the Android main thread, and
 * returns the same callback it was given. Methods for authenticated endpoints first read the token
 * from the login data stored for the current phone, so a login must be stored before they are
 * used. Some methods also serialize a filter bean with Gson and flatten it into a top-level
 * key/value map through getMapForJson.
 */
package cn.brimetec.chat.app.network;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.app.HostMode;
import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.bean.LoginInstitutionBean;
import cn.brimetec.chat.app.bean.UploadFileBean;
import cn.brimetec.chat.app.bean.VersionBean;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.home.bean.FilterConditions;
import cn.brimetec.chat.app.home.bean.FocuseMonitorArticles;
import cn.brimetec.chat.app.home.bean.FocuseMonitorFilter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesGroup;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesList;
import cn.brimetec.chat.app.home.bean.MorningEveningNewsBean;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.bean.ProgrammeData;
import cn.brimetec.chat.app.home.bean.ReportListBean;
import cn.brimetec.chat.app.home.bean.SearchConditions;
import cn.brimetec.chat.app.home.bean.ThematicMonitorBean;
import cn.brimetec.chat.app.home.bean.WeiBoHot;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsPageData;
import cn.brimetec.chat.app.home.sysearlywarning.bean.JbtsRuleData;
import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningMessage;
import cn.brimetec.chat.app.home.sysearlywarning.bean.SysEarlyWarningRule;
import cn.brimetec.chat.app.usercenter.bean.ConfigBean;
import cn.brimetec.chat.app.usercenter.bean.ForgetPwdBean;
import cn.brimetec.chat.app.usercenter.bean.LikeMeBean;
import cn.brimetec.chat.app.usercenter.bean.MyCollectBean;
import cn.brimetec.chat.app.usercenter.bean.PostStaffBean;
import cn.brimetec.chat.app.usercenter.bean.ReplyMeBean;
import cn.brimetec.chat.app.usercenter.bean.SysMsgbean;
import cn.brimetec.chat.app.usercenter.bean.UserCenterStaff;
import cn.brimetec.chat.app.usercenter.bean.VerifyPhoneGetCode;
import cn.brimetec.chat.app.utils.Loger;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Both constructors are private, and in this class instances are created only inside Wrapper, so
 * callers obtain one through getInstance.
 */
public class HttpService {
    /**
     * One Gson instance with default settings is shared for turning request beans into JSON.
     * Default Gson leaves out fields whose value is null, so such fields are also missing from the
     * maps that getMapForJson builds from that JSON.
     */
    private static Gson gson = new Gson();
    /**
     * Static and shared by both instances. Each getInstance call overwrites it, so it holds the
     * base URL read at the latest call, not the URL a particular instance was built with.
     */
    private static String url;
    /**
     * Each message this logger receives goes to Loger at error level under tag "123", prefixed
     * with a fixed marker. The constructor sets its level to BODY.
     */
    private HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Loger.e("123", "retrofitBack =============" + message);
        }
    });

    /**
     * Returns null until getInstance has run at least once, because only Wrapper assigns the
     * static field.
     */
    public String getCurrentUrl() {
        return url;
    }

    /**
     * Cached instance used while AppData reports host mode LOGINNOMAL.
     */
    private static HttpService mNormalHttpservice;
    /**
     * Cached instance used for every host mode other than LOGINNOMAL.
     */
    private static HttpService mVPNHttpservice;
    /**
     * Set by Wrapper to whichever instance getInstance returned most recently.
     */
    private static HttpService mCurrentHttpService;

    /**
     * Built once in the base-URL constructor and then used by every request method of that
     * instance.
     */
    private ApiService apiService;

    private HttpService() {
    }

    //-------初始化请求------
    private HttpService(String baseUrl) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        // StatusCodeInterceptor is added as a network interceptor, so OkHttp runs it for each
        // request actually sent over the network, not once per application call.
        okhttpBuilder.addNetworkInterceptor(new StatusCodeInterceptor());
        // Connect, read and write each time out after 30 seconds. With the RxJava2 adapter, a
        // timeout reaches the callback as an error, not as a response.
        OkHttpClient client = okhttpBuilder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // The base URL is read from UrlConstants.getBaseUrl() once, when the instance is built,
        // and that instance keeps it. If the base URL changes later, a cached instance does not
        // pick it up. The Gson converter parses response bodies into the bean types, and the
        // RxJava2 adapter makes ApiService methods return the Rx streams that the methods below
        // subscribe to.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConstants.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Retrofit creates the ApiService implementation from the interface's annotations. The
        // same proxy object serves all later calls.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * The instance is chosen again on every call, so a host-mode change in AppData takes effect on
     * the next call to getInstance.
     */
    public static HttpService getInstance() {
        return Wrapper.getHttpService();
    }

    private static class Wrapper {
        public static HttpService getHttpService() {
            // The base URL is read on every call, even when a cached instance is returned and the
            // value is not used to build anything.
            String baseUrl = UrlConstants.getBaseUrl();
            url = baseUrl;
            // For example, LOGINNOMAL selects and, if needed, creates mNormalHttpservice; any
            // other mode selects mVPNHttpservice. The two instances exist side by side, and each
            // keeps its own client.
            if (AppData.get().getHostMode() == HostMode.LOGINNOMAL) {
                // Created the first time this mode is requested, then reused on later calls.
                if (mNormalHttpservice == null) {
                    mNormalHttpservice = new HttpService(baseUrl);
                }
                mCurrentHttpService = mNormalHttpservice;
                return mNormalHttpservice;
            } else {
                // Same lazy create-then-reuse rule as the normal branch, but kept in a separate
                // field so switching modes never rebuilds an instance.
                if (mVPNHttpservice == null) {
                    mVPNHttpservice = new HttpService(baseUrl);
                }
                mCurrentHttpService = mVPNHttpservice;
                return mVPNHttpservice;
            }
        }

    }




    //--------------login:---------------

    public ObserverCallback<BaseBean> getPhoneCode(String phone, ObserverCallback<BaseBean> observer) {
        // subscribeOn(io) runs the network call off the calling thread. observeOn(mainThread)
        // delivers results and errors to the callback on the Android main thread. The method
        // returns right away, before the request completes.
        apiService.getPhoneCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Returns the callback it was passed, not a new object. The request methods below follow
        // this same return pattern.
        return observer;

    }

    public ObserverCallback<LoginBean> loginByCode(String phone, String code
            , ObserverCallback<LoginBean> observer) {
        // The phone and code go straight to the API; this path does not read a stored token.
        apiService.loginByCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    public ObserverCallback<LoginBean> login(String phone, String pwd
            , ObserverCallback<LoginBean> observer) {
        // The phone and password are sent as given. No token is needed, since this call is what
        // produces a login.
        apiService.login(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    /**
     * Sends the caller's credentials and device token as given. Nothing is read from stored login
     * data here.
     */
    public ObserverCallback<LoginBean> yqLogin(String userCode, String pwd, boolean mobile, String deviceToken, ObserverCallback<LoginBean> observer) {
        apiService.yqLogin(userCode, pwd, mobile, deviceToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    public ObserverCallback<BaseBean> verifyPhoneCode(String phone, String code,
                                                      ObserverCallback<BaseBean> observer) {
        // Sends only the phone and code; no stored login data is read.
        apiService.verifyPhoneCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    public ObserverCallback<BaseBean> setPwd(int id, String pwd, ObserverCallback<BaseBean> observerCallback) {
        // Sends the int id and the new password as given, with no session token attached.
        apiService.setPwd(id, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }
    public ObserverCallback<BaseBean> forgetPwd(String phone, String pwd, ObserverCallback<BaseBean> observerCallback) {
        // Identifies the account by phone rather than id and attaches no token.
        apiService.forgetPwd(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> changePwd(int id, String oldPwd, String newPwd,
                                                ObserverCallback<BaseBean> observerCallback) {
        // Old and new passwords are both sent with the id, so the old password is checked by the
        // API, not in this method.
        apiService.changePwd(id, oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> getUserMessage(int id, ObserverCallback<BaseBean> observerCallback) {
        // Only the id is sent; no token from AppData is included.
        apiService.getUserMessage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<UploadFileBean> updateFile(String path, ObserverCallback<UploadFileBean> observerCallback) {
        // The File is built from the path without checking that it exists. A missing file would
        // surface later, when the request body is written.
        File file = new File(path);
        //创建请求体需要  媒体类型和文件
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, new UploadFileRequestBody.ProgressListener() {
            @Override
            public void onProgress(long totalBytesCount, long total, boolean done) {

            }
        });
        // The multipart part uses form field name "file" and the file's own name, and wraps the
        // same requestBody.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The ApiService call receives both the raw requestBody and the multipart part built from
        // it.
        apiService.updateFile(requestBody, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> changeHeaderPortrait(int id, String url, ObserverCallback<BaseBean> observerCallback) {
        // The url parameter shadows the static url field. Only the parameter is sent, and the
        // field is left unchanged.
        apiService.changeHeaderPortrait(id, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;

    }

    public ObserverCallback<BaseBean> postToken(int id, String token, ObserverCallback<BaseBean> observerCallback) {
        // The caller supplies the token sent here; it is not read from stored login data.
        apiService.postToken(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> saveConfig(int id, String json, ObserverCallback<BaseBean> observerCallback) {
        // The json string is sent as given. It is not produced by this class's Gson or converted
        // to a map.
        apiService.saveConfig(id, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<VersionBean> checkVersion(ObserverCallback<VersionBean> vo) {
        // Takes no arguments. The result arrives typed as VersionBean through the Gson converter.
        apiService.checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo);
        return vo;
    }

    public ObserverCallback<String> loadUrl(String url, ObserverCallback<String> observerCallback) {
        // Here too, the parameter shadows the static url field. The response is delivered to the
        // callback as a String, not as a bean.
        apiService.loadUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }


    public ObserverCallback<ConfigBean> getConfig(int id, String key, ObserverCallback<ConfigBean> observerCallback) {
        // Passes the id and key straight to the API without a token.
        apiService.getConfig(id, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<PostStaffBean> updateStaff(int id, String jobType, String notes, String address, ObserverCallback<PostStaffBean> observerCallback) {
        // All four values go to the API in signature order.
        apiService.updateStaff(id, jobType, notes, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<ReplyMeBean> getReplyToMeList(int staffId, int pageSize, int pageNumber, ObserverCallback<ReplyMeBean> observerCallback) {
        // Paging values pass through unchanged, in the order staffId, pageSize, pageNumber.
        apiService.getReplyToMeList(staffId, pageSize, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<LikeMeBean> getLikeToMeList(int staffId, int pageSize, int pageNumber, ObserverCallback<LikeMeBean> observerCallback) {
        // Same argument order and paging values as getReplyToMeList.
        apiService.getLikeToMeList(staffId, pageSize, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }


    public ObserverCallback<BaseBean> loginOut(ObserverCallback<BaseBean> observerCallback) {
        // Reads the token of the currently stored login. getUserData must return a LoginBean with
        // data for the current phone, or this chain fails before any request is made.
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        apiService.loginOut(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<UserCenterStaff> getStaff(int id, ObserverCallback<UserCenterStaff> observerCallback) {
        // Sends only the id, with no session token.
        apiService.getStaff(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<Articles> search(SearchConditions bean, ObserverCallback<Articles> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // The bean is serialized to JSON and sent as the request body itself, unlike the filter
        // methods below, which flatten the JSON into a map.
        String json = gson.toJson(bean);

        // The JSON body is labelled application/json with UTF-8 charset. The token travels as a
        // separate argument, not inside the body.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);

        apiService.search(requestBody, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<MsgSource> getMsgSourceType(ObserverCallback<MsgSource> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // The token is the only argument sent.
        apiService.getMsgSourceType(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<Articles> getBaiduHot(int pageSize, ObserverCallback<Articles> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // pageSize comes before the token in the ApiService call.
        apiService.getBaiduHot(pageSize, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<WeiBoHot> getWeiboHot(int pageSize, ObserverCallback<WeiBoHot> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // Logs a fixed marker line; the token value itself is not written to the log.
        Loger.e("123", "--------------token-----------------");
        // A fixed URL string is passed as a third argument after the page size and token.
        apiService.getWeiboHot(pageSize, token, "http://news.example/")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }


    public ObserverCallback<ProgrammeData> getProgramme(String orgIds, ObserverCallback<ProgrammeData> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // The token comes first and the caller's orgIds string is passed as given.
        apiService.getProgramme(token, orgIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<ThematicMonitorBean> getThematicMonitorDataList(
            FilterConditions bean, ObserverCallback<ThematicMonitorBean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // Only non-null fields of the bean appear in this JSON, so only those become entries in
        // the map.
        String json = gson.toJson(bean);
        // If the JSON cannot be parsed, getMapForJson returns null, and that null map is what the
        // API call receives.
        Map<String, Object> map = getMapForJson(json);
        // The token comes first, then the map of top-level fields.
        apiService.getThematicMonitorDataList(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<FocuseMonitorFilter> getFocuseMonitorFilterList(String orgIds,
                                                                            ObserverCallback<FocuseMonitorFilter> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();

        // No bean is serialized here. The orgIds string is sent as given, after the token.
        apiService.getFocuseMonitorFilterList(token, orgIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<FocuseMonitorArticles> getFocuseMonitorArticlesList(
            FilterConditions bean, ObserverCallback<FocuseMonitorArticles> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // Uses the same bean-to-JSON-to-map steps as getThematicMonitorDataList, with a
        // FilterConditions bean.
        String json = gson.toJson(bean);
        Map<String, Object> map = getMapForJson(json);

        apiService.getFocuseMonitorArticlesList(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<FocuseMonitorSourcesList> getFocuseMonitorSourcesList(int groupId,
                                                                                  ObserverCallback<FocuseMonitorSourcesList> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();

        // Sends the int groupId after the token.
        apiService.getFocuseMonitorSourcesList(token, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<FocuseMonitorSourcesGroup> getFocuseMonitorSourcesGroupList(
            int tenantId, int deptId,
            ObserverCallback<FocuseMonitorSourcesGroup> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();

        // tenantId and deptId follow the token in signature order.
        apiService.getFocuseMonitorSourcesGroupList(token, tenantId, deptId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<SysEarlyWarningRule> getSysEarlyWarningRuleList(int orgId,
                                                                            ObserverCallback<SysEarlyWarningRule> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();

        // The single orgId is sent after the stored token.
        apiService.getSysEarlyWarningRuleList(token, orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<SysEarlyWarningMessage> getSysEarlyWarningMessageList(
            FilterConditions bean, ObserverCallback<SysEarlyWarningMessage> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        String json = gson.toJson(bean);
        Map<String, Object> map = getMapForJson(json);

        // In this call the map comes before the token, the reverse of the other map-based filter
        // methods.
        apiService.getSysEarlyWarningMessageList(map, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<JbtsRuleData> getJbtsRuleList(int tenantId,
                                                          ObserverCallback<JbtsRuleData> observerCallback) {
        // The phone is used only to look up the token. The int tenantId parameter is what
        // the request sends.
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();

        // tenantId is passed straight through after the token.
        apiService.getJbtsRuleList(token, tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<JbtsPageData> getJbtsPageList(FilterConditions bean,
                                                          ObserverCallback<JbtsPageData> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        String json = gson.toJson(bean);
        // The map holds the bean's non-null top-level fields; nested objects stay as org.json
        // values inside it.
        Map<String, Object> map = getMapForJson(json);

        apiService.getJbtsPageList(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> getSmsCode(String phone, ObserverCallback<BaseBean> observerCallback) {
        // Sends only the phone, so it needs no stored login.
        apiService.getSmsCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<ForgetPwdBean> accountExitstence(String phone, ObserverCallback<ForgetPwdBean> observerCallback) {
        // Sends only the phone and returns a ForgetPwdBean.
        apiService.accountExitstence(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> resetPwdBySms(String userCode, String phone,
                                                    String smsCode, String newPwd, ObserverCallback<BaseBean> observerCallback) {
        // All four values are sent in signature order, with no stored token.
        apiService.resetPwdBySms(userCode, phone, smsCode, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> resetPwdByOldPwd(String oldPwd, String newPwd, ObserverCallback<BaseBean> observerCallback) {
        // The account is identified by the stored token, not by an id argument, so a login must be
        // stored for the current phone.
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        apiService.resetPwdByOldPwd(token, oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> bindPhone(String userCode, String phone, String smsCode,
                                                ObserverCallback<BaseBean> observerCallback) {
        // No token is sent; userCode, phone and SMS code go as given.
        apiService.bindPhone(userCode, phone, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> verifyToken(String token, ObserverCallback<BaseBean> observerCallback) {
        // The caller supplies the token to check, unlike the methods that read it from AppData.
        apiService.verifyToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<VerifyPhoneGetCode> verifyPhoneGetUserCode(String phoneNumber, ObserverCallback<VerifyPhoneGetCode> observerCallback) {
        // Sends only the phone number.
        apiService.verifyPhoneGetUserCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> updateUserMsg(Map<String, String> params,
                                                    ObserverCallback<BaseBean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // The caller's params map is passed as given after the stored token; this method adds no
        // keys of its own.
        apiService.updateUserMessage(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<MyCollectBean> getMyCollect(int pageNum, int pageSize, String type,
                                                        ObserverCallback<MyCollectBean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // The order sent is token, pageNum, pageSize, type, which matches the signature after the
        // token.
        apiService.getMyCollect(token, pageNum, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> cancelCollect(int id, ObserverCallback<BaseBean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // The int id follows the stored token.
        apiService.cancelCollect(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<LoginInstitutionBean> getInstitutionList(String loginId, String password,
                                                                     ObserverCallback<LoginInstitutionBean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // Even though a loginId and password are passed in, this method still needs a stored login
        // for the current phone, because it reads the token first.
        apiService.getInstitutionList(token, loginId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;

    }

    public ObserverCallback<SysMsgbean> getSysMsg(int page, String refLib, int size,
                                                  ObserverCallback<SysMsgbean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // The user id comes from the stored login data, so the caller does not pass one.
        int userId = loginBean.getData().getUser().getUserId();
        // The argument order differs from this method's signature: token, user id, refLib, page,
        // size.
        apiService.getSysMsg(token, userId, refLib, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<ReportListBean> getReportLibList(int pageNumber, int pageSize,
                                                             int tenantId, String type, String startTime,
                                                             String endTime, String word, ObserverCallback<ReportListBean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // All seven caller values pass through in signature order after the token.
        apiService.getReportLibList(token, pageNumber, pageSize,
                tenantId, type, startTime, endTime, word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<MorningEveningNewsBean> getMoningEveningNewsList(int pageNumber, int pageSize,
                                                                             int tenantId, String word,
                                                                             ObserverCallback<MorningEveningNewsBean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // Paging, tenant and word values follow the stored token in signature order.
        apiService.getMoningEveningNewsList(token, pageNumber, pageSize, tenantId, word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }

    public ObserverCallback<BaseBean> postYQToken(int id, String yqToken, ObserverCallback<BaseBean> observerCallback) {
        String phone = AppData.get().getCurrentPhone();
        LoginBean loginBean = AppData.get().getUserData(phone);
        String token = loginBean.getData().getToken();
        // Sends two tokens: the stored session token first, then the caller's yqToken after the
        // id.
        apiService.postYQToken(token, id, yqToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCallback);
        return observerCallback;
    }


    /**
     * Flattens one JSON object into a map keyed by its top-level names, so a bean's fields can be
     * sent as separate entries. Values keep the types org.json gives them: nested objects and
     * arrays stay as JSONObject and JSONArray, and nothing is recursed into. For example,
     * {"page":1,"word":"x"} becomes page=1 and word="x".
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            // Input that is not a JSON object, including null or an array, throws here and ends in
            // the catch below.
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            // A new HashMap is built on each call. Its key order need not match the JSON.
            Map<String, Object> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                // get returns the stored value object. A JSON null would come back as
                // JSONObject.NULL, but Gson's default output leaves such fields out.
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            // Parse failures are only printed; the caller is not told why, apart from the null
            // result.
            e.printStackTrace();
        }
        // Reached only after an exception. Callers in this class pass the null on to ApiService
        // without checking it.
        return null;
    }

}
