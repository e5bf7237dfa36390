/*
 * Declares the app's HTTP endpoints as a Retrofit service, and Retrofit generates the
 * implementation from the annotations. Every method returns an RxJava Observable, so no request is
 * sent until something subscribes. Each subscription makes its own call. Calls to the cms, search,
 * monitor, report and similar paths take the session token as an explicit x-auth-token header
 * argument, so callers must pass the token they got at login. Several cmt paths send no header at
 * all. Request data travels in one of five ways: form fields, query strings, query maps, a raw
 * body, or a multipart upload. Two methods take a full URL at call time instead of a fixed path.
 */
package cn.brimetec.chat.app.network;

import cn.brimetec.chat.app.bean.BaseBean;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.bean.LoginInstitutionBean;
import cn.brimetec.chat.app.bean.UploadFileBean;
import cn.brimetec.chat.app.bean.VersionBean;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.home.bean.Articles;
import cn.brimetec.chat.app.home.bean.FocuseMonitorArticles;
import cn.brimetec.chat.app.home.bean.FocuseMonitorFilter;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesGroup;
import cn.brimetec.chat.app.home.bean.FocuseMonitorSourcesList;
import cn.brimetec.chat.app.home.bean.MorningEveningNewsBean;
import cn.brimetec.chat.app.home.bean.MsgSource;
import cn.brimetec.chat.app.home.bean.ProgrammeData;
import cn.brimetec.chat.app.home.bean.ReportListBean;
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

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * YQ登录
     *
     * @param userCode
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("cms/user/login.do")
    Observable<LoginBean> yqLogin(@Field("userCode") String userCode,
                                  @Field("password") String password,
                                  @Field("mobile") boolean mobile,
                                  @Field("deviceToken") String deviceToken);

    /**
     * 密码登录
     *
     * @param userCode
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("cmt/app/login")
    Observable<LoginBean> login(@Field("userCode") String userCode,
                                @Field("password") String password);

    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code  验证码
     * @return
     */
    @FormUrlEncoded
    @POST("cmt/app/phone/login")
    Observable<LoginBean> loginByCode(@Field("phone") String phone,
                                      @Field("code") String code);

    /**
     * 重置密码
     *
     * @param phone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("cmt/app/setPwdByPhone")
    Observable<BaseBean> forgetPwd(@Field("phone") String phone,
                                   @Field("password") String password);

    /**
     * 首次登录设置密码
     *
     * @param userId   用户id
     * @param password 密码
     * @return
     */
    @FormUrlEncoded
    @POST("cmt/app/setPwd")
    Observable<BaseBean> setPwd(@Field("userId") int userId,
                                @Field("password") String password);

    /**
     * 注销登录
     *
     * @return
     */
    @GET("cms/user/logout.do")
    Observable<BaseBean> loginOut(@Header("x-auth-token") String token);


    /**
     * 修改密码
     *
     * @param userId
     * @param oldPwd
     * @param newPwd
     * @return
     */
    @FormUrlEncoded
    @POST("cmt/app/pwd/update")
    Observable<BaseBean> changePwd(@Field("userId") int userId,
                                   @Field("oldPwd") String oldPwd,
                                   @Field("newPwd") String newPwd);

    /**
     * 上传token
     *
     * @param userId
     * @param deviceToken
     * @return
     */
    @FormUrlEncoded
    @POST("cmt/app/setToken")
    Observable<BaseBean> postToken(@Field("userId") int userId,
                                   @Field("deviceToken") String deviceToken);

    /**
     * 通过手机号获取用户信息
     *
     * @param phone 手机号
     * @return
     */
    @GET("cms/user/listByPhone")
    Observable<VerifyPhoneGetCode> verifyPhoneGetUserCode(@Query("phone") String phone);

    /**
     * 检查账号是否存在
     *
     * @param userCode 用户code
     * @return
     */
    @GET("cms/user/exist")
    Observable<ForgetPwdBean> accountExitstence(@Query("userCode") String userCode);

    /**
     * 绑定手机号
     *
     * @param userCode 用户code
     * @return
     */
    @GET("cms/user/bind/phone")
    Observable<BaseBean> bindPhone(@Query("userCode") String userCode,
                                   @Query("phone") String phone,
                                   @Query("smsCode") String smsCode);

    /**
     * 机构列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cms/user/getByLoginIdAndPwd")
    Observable<LoginInstitutionBean> getInstitutionList(
            @Header("x-auth-token") String token,
            @Field("loginId") String loginId,
            @Field("password") String password);

    /**
     * 获取验证码
     *
     * @return
     */
    @GET("sms/code/get")
    Observable<BaseBean> getSmsCode(@Query("phone") String phone);

    /**
     * 文件上传（修改头像）
     *
     * @param fileBody
     * @return
     */
    @Multipart
    @POST("file/open/upload")
    Observable<UploadFileBean> updateFile(
            @Part("file") RequestBody fileBody,
            @Part MultipartBody.Part file);


    /**
     * 修改头像
     *
     * @return
     */
    @GET("cmt/staff/update/last")
    Observable<BaseBean> changeHeaderPortrait(@Query("id") int staffId,
                                              @Query("note") String imageUrl);


    /**
     * 检查版本更新
     *
     * @return
     */
    @GET("cmt/app/version/release/get")
    Observable<VersionBean> checkVersion();

    @GET
    Observable<String> loadUrl(@Url String url);

    /**
     * 点赞"我"的
     *
     * @param staffId
     * @return
     */
    @GET("cmt/duty/drill/mobile/attitudes/toMe")
    Observable<LikeMeBean> getLikeToMeList(@Query("staffId") int staffId,
                                           @Query("pageSize") int pageSize,
                                           @Query("pageNumber") int pageNumber);

    /**
     * 评论"我"的
     *
     * @param staffId
     * @return
     */
    @GET("cmt/duty/drill/mobile/reply/toMe")
    Observable<ReplyMeBean> getReplyToMeList(@Query("staffId") int staffId,
                                             @Query("pageSize") int pageSize,
                                             @Query("pageNumber") int pageNumber);

    /**
     * 系统消息
     *
     * @param userId
     * @param refLib
     * @return
     */
    @GET("notice/push/page.do")
    Observable<SysMsgbean> getSysMsg(
            @Header("x-auth-token") String token,
            @Query("userId") int userId,
            @Query("refLib") String refLib,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 检查登录是否过期
     *
     * @param token
     * @return
     */
    @GET("cms/user/check/token.do")
    Observable<BaseBean> verifyToken(@Header("x-auth-token") String token);

    /**
     * 上传YQ设备token
     *
     * @param userId
     * @return
     */
    @GET("cms/user/update/deviceToken.do")
    Observable<BaseBean> postYQToken(@Header("x-auth-token") String token,
                                     @Query("userId") int userId,
                                     @Query("deviceToken") String deviceToken);

    /**
     * 忘记密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cms/user/resetPwdBySms")
    Observable<BaseBean> resetPwdBySms(@Field("userCode") String userCode,
                                       @Field("phone") String phone,
                                       @Field("smsCode") String smsCode,
                                       @Field("newpwd") String newpwd);

    /**
     * 重置密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cms/user/updatePwd.do")
    Observable<BaseBean> resetPwdByOldPwd(@Header("x-auth-token") String token,
                                          @Field("oldpwd") String oldpwd,
                                          @Field("newpwd") String newpwd);

    /**
     * 获取静默配置接口
     *
     * @return
     */
    @GET("plat/config/getTenantConfig")
    Observable<ConfigBean> getConfig(@Query("tenantId") int tenantId,
                                     @Query("code") String code);

    /**
     * 配置静默接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cms/user/expand/saveOrUpdate")
    Observable<BaseBean> saveConfig(@Field("userId") int userId,
                                    @Field("otherConfig") String otherConfig);

    /**
     * 更新用户信息
     *
     * @param map
     * @return
     */
    @POST("cms/user/updateUser.do")
    @FormUrlEncoded
    Observable<BaseBean> updateUserMessage(@Header("x-auth-token") String token,
                                           @FieldMap Map<String, String> map);

    /**
     * 获取用户信息
     */
    @GET("cmt/mobile/staff/info")
    Observable<UserCenterStaff> getStaff(@Query("id") int id);

    /**
     * 修改人员信息
     */
    @POST("cmt/mobile/staff/update")
    @FormUrlEncoded
    Observable<PostStaffBean> updateStaff(@Field("id") int id,
                                          @Field("jobType") String jobType,
                                          @Field("reservedField") String notes,
                                          @Field("address") String address);

    /**
     * 收藏列表
     */
    @GET("collect/list.do")
    Observable<MyCollectBean> getMyCollect(@Header("x-auth-token") String token,
                                           @Query("pageNumber") int pageNumber,
                                           @Query("pageSize") int pageSize,
                                           @Query("typeName") String typeName);

    /**
     * 取消收藏
     */
    @GET("collect/delete.do")
    Observable<BaseBean> cancelCollect(@Header("x-auth-token") String token,
                                       @Query("id") int id);

    /**
     * 获取系统预警规则列表
     */
    @GET("cautionRule/page")
    Observable<SysEarlyWarningRule> getSysEarlyWarningRuleList(@Header("x-auth-token") String token,
                                                               @Query("tenantId") int tenantId);

    /**
     * 获取系统预警消息列表
     */
    @FormUrlEncoded
    @POST("auto/caution/pageEmotion.do")
    Observable<SysEarlyWarningMessage> getSysEarlyWarningMessageList(
            @FieldMap Map<String, Object> map,
            @Header("x-auth-token") String token);

    /**
     * 预警系統已读
     */
    @GET("auto/caution/read.do")
    Observable<BaseBean> getSysEarlyWarningCautionList(@Header("x-auth-token") String token,
                                             @Query("userId") int userId,
                                             @Query("cautionId") int cautionId,
                                             @Query("status") int status);

    @POST("search/query")
    Observable<Articles> search(@Body RequestBody searchCondition, @Header("x-auth-token") String token);

    /**
     * The Referer header value comes from the caller on every call. If it is null, Retrofit leaves
     * the header out, and the request goes out with only the token and the pageSize query.
     */
    @GET("api/gather/weibo/hot/topic")
    Observable<WeiBoHot> getWeiboHot(@Query("pageSize") int pageSize,
                                     @Header("x-auth-token") String token,
                                     @Header("Referer") String referer);

    /**
     * pageSize is a primitive int, so it is always present in the query string. For example,
     * passing 10 produces pageSize=10 next to whatever the token header carries.
     */
    @GET("news/words.do")
    Observable<Articles> getBaiduHot(@Query("pageSize") int pageSize, @Header("x-auth-token") String token);

    /**
     * Each entry in the map becomes one query parameter, written with the value's string form. For
     * example, {pageNumber=1, pageSize=20} turns into pageNumber=1&pageSize=20. A null key or a
     * null value in the map makes Retrofit throw an IllegalArgumentException when the call is
     * built, so callers must leave out unset filters rather than store null.
     */
    @GET("monitor/queryBySources.do")
    Observable<FocuseMonitorArticles> getFocuseMonitorArticlesList(
            @Header("x-auth-token") String token,
            @QueryMap Map<String, Object> map);

    /**
     * This POST has no body and is not form-encoded, so Retrofit sends it with an empty request
     * body. The token header is its only input.
     */
    @POST("search/source/type")
    Observable<MsgSource> getMsgSourceType(
            @Header("x-auth-token") String token);

    /**
     * tenantId and deptId are primitive ints, so both are always sent. A zero is sent as 0 and is
     * never omitted.
     */
    @GET("rule/source/getTenantSources.do")
    Observable<FocuseMonitorSourcesGroup> getFocuseMonitorSourcesGroupList(
            @Header("x-auth-token") String token,
            @Query("tenantId") int tenantId, @Query("deptId") int deptId);

    /**
     * Returns the items of one source group, chosen by its groupId. Like the group list, it needs
     * the token header.
     */
    @GET("rule/source/getGroupItems.do")
    Observable<FocuseMonitorSourcesList> getFocuseMonitorSourcesList(
            @Header("x-auth-token") String token, @Query("groupId") int groupId);

    /**
     * tenantId is a String here, while most endpoints take an int. A null tenantId therefore drops
     * the parameter from the URL instead of sending a value.
     */
    @GET("subject/getTenantMediaSubjectRule.do")
    Observable<FocuseMonitorFilter> getFocuseMonitorFilterList(
            @Header("x-auth-token") String token,
            @Query("tenantId") String tenantId);

    /**
     * tenantId is taken as a String, the same as the filter call above, so a null value omits it.
     */
    @GET("subject/getTenantSubjectTree.do")
    Observable<ProgrammeData> getProgramme(
            @Header("x-auth-token") String token, @Query("tenantId") String tenantId);

    /**
     * Builds its query from the map in the same way as the sources query: one parameter per entry,
     * and a null key or value is rejected when the call is built.
     */
    @GET("monitor/queryBySubject.do")
    Observable<ThematicMonitorBean> getThematicMonitorDataList(
            @Header("x-auth-token") String token,
            @QueryMap Map<String, Object> map);

    /**
     * tenantId is a primitive int, so it is always included in the request.
     */
    @GET("reedit/catalog.do")
    Observable<JbtsRuleData> getJbtsRuleList(
            @Header("x-auth-token") String token, @Query("tenantId") int tenantId);

    /**
     * Paging and filter parameters arrive as a map. Each entry becomes one query parameter, and
     * null entries are not allowed.
     */
    @GET("reedit/page.do")
    Observable<JbtsPageData> getJbtsPageList(
            @Header("x-auth-token") String token,
            @QueryMap Map<String, Object> map);

    /**
     * The word argument is sent under the query name title. If word is null, Retrofit leaves title
     * out of the URL entirely, whereas the three int parameters are always present.
     */
    @GET("report/html/page.do")
    Observable<MorningEveningNewsBean> getMoningEveningNewsList(
            @Header("x-auth-token") String token,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("tenantId") int tenantId,
            @Query("title") String word);

    /**
     * reportType, startTime, endTime and name are optional Strings; a null value removes that
     * parameter from the URL. The time strings are sent exactly as the caller formats them.
     */
    @GET("report/page.do")
    Observable<ReportListBean> getReportLibList(
            @Header("x-auth-token") String token,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("tenantId") int tenantId,
            @Query("reportType") String type,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("name") String word);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * 客户端获取验证码
     */
    @GET(UrlConstants.GET_PHONECODE)
    Observable<BaseBean> getPhoneCode(@Query("phone") String phone);

    /**
     * 客户端验证码验证
     */
    @GET(UrlConstants.GET_PHONECODE_VERIFY)
    Observable<BaseBean> verifyPhoneCode(@Query("phone") String phone,
                                         @Query("code") String code);

    /**
     * 登录之后获取个人信息
     */
    @GET(UrlConstants.GET_USER_MESSAGE)
    Observable<BaseBean> getUserMessage(@Query("id") int id);
}
