/*
 * Fetches paged lists of analysis reports and of morning and evening reports from HttpService and
 * passes the results to a RefreshLoadMoreStatusCallback. Both methods share one flow: each request
 * uses UrlConstants.PAGESIZE, the subscription is added to the inherited disposables, and a dialog
 * is shown. The isRefresh flag decides whether outcomes go to onSuccess and onFail or to loadMore
 * and loadMoreFail. The dialog is dismissed in onError and onComplete.
 */
package cn.brimetec.chat.app.home.analyse.present;

import android.text.TextUtils;

import cn.brimetec.chat.app.base.BasePresent;
import cn.brimetec.chat.app.callback.RefreshLoadMoreStatusCallback;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.home.bean.MorningEveningNewsBean;
import cn.brimetec.chat.app.home.bean.ReportListBean;
import cn.brimetec.chat.app.network.HttpService;
import cn.brimetec.chat.app.network.ObserverCallback;
import cn.brimetec.chat.app.utils.Loger;

import io.reactivex.disposables.Disposable;

public class ReportPresent extends BasePresent {

    /**
     * Returns a new instance on every call, so no presenter is shared between callers of get.
     */
    public static ReportPresent get(){
        return new ReportPresent();
    }


    //获取分析报告列表
    public void getReportLibList(int page, int tenantId, String reportType, String startCreateTime, String endCreateTime, String name, boolean isRefresh, RefreshLoadMoreStatusCallback<ReportListBean> callback){
        HttpService.getInstance().getReportLibList(page, UrlConstants.PAGESIZE, tenantId, reportType, startCreateTime, endCreateTime, name, new ObserverCallback<ReportListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the subscription first lets the presenter's disposables dispose it later;
                // the dialog opens only while the subscription is still live.
                disposables.add(d);
                if(!d.isDisposed()){
                    callback.showDialog("");
                }
            }

            @Override
            public void onNext(ReportListBean bean) {
                // A null body always goes to onFail, even for a load-more request.
                if (bean != null){
                    if (bean.isSuccess()){
                        if (isRefresh){
                            callback.onSuccess(bean);
                        }else {
                            callback.loadMore(bean);
                        }
                    }else {
                        // A failure with no message is turned into onError with a default text,
                        // which also dismisses the dialog; a failure with a message goes to the
                        // refresh or load-more failure callback, chosen by isRefresh.
                        if (TextUtils.isEmpty(bean.getMessage())){
                            onError(new Exception("查询失败!!"));
                        }else {
                            if (isRefresh){
                                callback.onFail(bean.getMessage());
                            }else {
                                callback.loadMoreFail(bean.getMessage());
                            }
                        }
                    }
                }else {
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Error routing mirrors onNext: isRefresh picks onFail or loadMoreFail, and the
                // dialog is dismissed in either case.
                if (isRefresh){
                    callback.onFail(e.getMessage());
                }else {
                    callback.loadMoreFail(e.getMessage());
                }
                callback.disMissDialog();
                Loger.e("123","-------------onError--"+e.getMessage());
            }

            @Override
            public void onComplete() {
                // Completion closes the dialog that onSubscribe opened.
                callback.disMissDialog();
                Loger.e("123","-------------onComplete--");
            }
        });
    }

    //获取早晚报告列表
    public void getMoningEveningNewsList(int page, int tenantId, String title, boolean isRefresh, RefreshLoadMoreStatusCallback<MorningEveningNewsBean> callback){
        // Same flow as getReportLibList, but filtered only by tenantId and title instead of report
        // type, date range and name.
        HttpService.getInstance().getMoningEveningNewsList(page, UrlConstants.PAGESIZE, tenantId, title, new ObserverCallback<MorningEveningNewsBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                if(!d.isDisposed()){
                    callback.showDialog("");
                }
            }

            @Override
            public void onNext(MorningEveningNewsBean bean) {
                if (bean != null){
                    if (bean.isSuccess()){
                        if (isRefresh){
                            callback.onSuccess(bean);
                        }else {
                            callback.loadMore(bean);
                        }
                    }else {
                        if (TextUtils.isEmpty(bean.getMessage())){
                            // Same default-message path as in getReportLibList: onError routes by
                            // isRefresh and closes the dialog.
                            onError(new Exception("查询失败!!"));
                        }else {
                            if (isRefresh){
                                callback.onFail(bean.getMessage());
                            }else {
                                callback.loadMoreFail(bean.getMessage());
                            }
                        }
                    }
                }else {
                    callback.onFail("查询失败!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isRefresh){
                    callback.onFail(e.getMessage());
                }else {
                    callback.loadMoreFail(e.getMessage());
                }
                callback.disMissDialog();
                Loger.e("123","-------------onError--"+e.getMessage());
            }

            @Override
            public void onComplete() {
                callback.disMissDialog();
                Loger.e("123","-------------onComplete--");
            }
        });
    }
}
