package cn.brimetec.chat.app.home.view;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.brimetec.chat.app.base.BaseFragment;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.umeng.ShareHelper;
import cn.brimetec.chat.app.umeng.ShareInfoBean;
import cn.brimetec.chat.app.utils.ActivityCollector;
import cn.brimetec.chat.app.utils.ActivityUtils;
import cn.brimetec.chat.app.utils.Loger;
import cn.brimetec.chat.app.utils.ToastUtils;
import cn.brimetec.chat.app.webview.CustomWebView;
import cn.brimetec.chat.app.webview.WebViewGoBackSupport;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.mingtai.ruizhi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class WebFragment extends BaseFragment {


    /**
     * Filled by WebFragment_ViewBinding; loadUrl adds the AgentWeb view to this layout, filling it
     * in both directions.
     */
    @BindView(R.id.layout_content_web)
    RelativeLayout mContent;
    /**
     * Hidden at the start of every loadUrl call; nothing in this class shows it again.
     */
    @BindView(R.id.layout_error)
    View mErrorView;

    /**
     * Page to load, read from the arguments; loadUrl needs it non-null, and the login branch of
     * setUrl reads it as well.
     */
    private String mUrl;
    private String mData;
    private String mPageName;
    /**
     * Null until loadUrl has run; onResume and onDestroyView check for that case.
     */
    private AgentWeb agentWeb;
    private boolean isfirst = true;
    /**
     * Created in loadUrl before the AgentWeb instance, so the client callbacks that use it find it
     * already set.
     */
    private WebViewGoBackSupport mWebViewGoBackSupport;
    public WebFragment() {

    }
    public void load() {

    }

    public static int count = 0;

    /**
     * The bundle should carry intent_key_url and intent_key_title, which getBundle reads back into
     * mUrl and mPageName.
     */
    public static WebFragment newInstance(Bundle bundle) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mUrl = bundle.getString("intent_key_url");
        mPageName = bundle.getString("intent_key_title");
        Loger.e("123","------------mUrl-----------------"+mUrl);
    }

    public String getUrl() {
        return mUrl;
    }
    /**
     * AgentWeb.back() steps the page history back when it can and returns whether it did, so a
     * true result means a back step has already been taken; loadUrl must have run first.
     */
    public boolean canGoBack(){
        return agentWeb.back();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);


    }


    @Override
    protected void initData() {
        super.initData();
        // loadUrl uses mContent and mErrorView, so both must already be bound when this runs.
        loadUrl();
    }


    private  void loadUrl(){
        mErrorView.setVisibility(View.GONE);

        // Both callbacks are empty, so long presses on images and scroll-boundary changes are
        // ignored.
        CustomWebView customWebView = new CustomWebView(mActivity,new CustomWebView.OpenScrollBoundaryDecider() {
            @Override
            public void setOnLongClickReturnImageUrl(String url) {

            }

            @Override
            public void setScrollBoundaryDeciderOpen(boolean open) {

            }
        });

        // The runnable finishes the host activity; the helper also receives every finished page
        // and every overridden URL from mWebViewClient.
        mWebViewGoBackSupport =new WebViewGoBackSupport(customWebView, new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
        // The AgentWeb view fills mContent, shows the default progress indicator, and uses the
        // custom WebView and mWebViewClient.
        AgentWeb.PreAgentWeb prepare = AgentWeb.with(mActivity)
                .setAgentWebParent(mContent, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebView(customWebView)
                .setWebViewClient(mWebViewClient)
                .setPermissionInterceptor(new PermissionInterceptor() {
                    // Only logs the request and shows a toast when the camera permission is among
                    // those asked for; it returns false in every case.
                    @Override
                    public boolean intercept(String url, String[] permissions, String action) {
                        Loger.e("123","----intercept-------");;
                        Loger.e("123","----url-------"+url);;
                        Loger.e("123","----action-------"+action);;
                        for (int i = 0; i < permissions.length; i++) {
                            Loger.e("123","-----------i---------------"+permissions[i]);
                            if (permissions[i].equals("android.permission.CAMERA")){
                                ToastUtils.showShort(mActivity,"需要您打开拍摄照片,录制视频,读取相册权限！！");
                            }
                        }
                        return false;
                    }
                }).setWebChromeClient(new WebChromeClient(){

                    // Page console output is logged, then passed on to the library's default
                    // handling.
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        Loger.e("onConsoleMessage","--------"+consoleMessage.message());
                        return super.onConsoleMessage(consoleMessage);

                    }
                }).createAgentWeb();
        prepare.get().getWebCreator().getWebView();
        // Remote WebView debugging is on only when the app is built debuggable, that is, when its
        // FLAG_DEBUGGABLE bit is set.
        WebView.setWebContentsDebuggingEnabled((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSettings = prepare.get().getAgentWebSettings().getWebSettings();
        // URLs containing admin/cms/cmt/mobile2 keep the stock user agent, and any other gets
        // ;MTApp appended to the end; this must happen before go so that the first request already
        // carries it.
        if (!mUrl.contains("admin/cms/cmt/mobile2")){
            webSettings.setUserAgentString(webSettings.getUserAgentString() +";MTApp");
        }
        // go starts loading mUrl and returns the AgentWeb that the other methods use.
        agentWeb = prepare.go(mUrl);
    }


    /**
     * Reloads whatever page is current, which may differ from mUrl once links have been followed;
     * loadUrl must have run first.
     */
    public void reloadUrl() {
        agentWeb.getWebCreator().getWebView().reload();
    }
    /**
     * Set up by the field initializer, so the client already exists when loadUrl hands it to
     * AgentWeb.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            mWebViewGoBackSupport.onPageFinished(url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //仅记录SSL错误
            Loger.e("123","----onReceivedSslError----------"+error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        // Both overloads lead to setUrl: newer Android versions call the request form and older
        // ones the String form. A true result makes the WebView skip the load, and false lets it
        // follow the link.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Loger.e("123","-------shouldOverrideUrlLoading---------"+url);
            return setUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Loger.e("123","--过时-----shouldOverrideUrlLoading---------"+url);
            return setUrl(url);
        }

    };

    private boolean setUrl(String url){
        mWebViewGoBackSupport.shouldOverrideUrlLoading(url);
        // Finishes the host activity and blocks the link.
        if (url.contains("app://return")){
            mActivity.finish();
            return true;
        }else if (url.contains("dont_go_back#")){
            // Links carrying this marker are blocked and nothing else happens.
            return true;

        }else if (url.contains("app://newPageWithTBar")) {
            /*
            * 打开新页面
            * app://newPageWithTBar/%@
            * */
            String substring = url.substring(26);
            String s = null;
            try {
                s = URLDecoder.decode(substring, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ActivityUtils.routeNewsDetailsActivity(mActivity,s);
            return true;

        }else if (url.contains("app://newPageWithoutTBar")) {
            /*
              打开新页面
              app://newPageWithoutTBar/%@
             */
            String substring = url.substring(29);
            Loger.e("123","----substring-----------"+substring);
            String s = null;
            try {
                s = URLDecoder.decode(substring, "UTF-8");
                ActivityUtils.routeNewsDetailsActivity(mActivity,s);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return true;

        }else if (url.contains("app://closePage")) {
            /*
             关闭页面
             app://closePage
             */
            mActivity.finish();

            return true;
        }else if (url.contains("app://appLogin?")) {
            /*
                 跳转登录
                 app://appLogin?ts=%@
             */
            url.substring(15);
            // The login screen is opened before ActivityCollector.finishAll runs, and the page
            // address is posted after that.
            ActivityUtils.routeLoginActivity(mActivity,true);
            ActivityCollector.finishAll();

            if (mUrl.contains("&ts=")){
                String[] split = mUrl.split("&ts=");
                String s = split[0];
                EventBus.getDefault().postSticky(new AppEvent.YQPushMessage(s,null,null));
            }
            return true;

        }else if (url.contains("app://appShare?")) {
            // app://appShare?ti=%@&des=%@&img=%@&url=%@&type=%@
            // ti=分享标题
            // des=分享简要内容
            // img=分享图片
            // url=分享链接
            String substring = url.substring(15);
            // For ti=A&des=B&img=C&url=D&type=E, stripping ti= and splitting on &des=, &img=,
            // &url= and &type= in turn gives title A, description B, image C, link D and type E.
            if (substring.contains("ti=")){
                String ti = substring.substring(3);
                // All four markers must be present; otherwise the link is still blocked, but
                // nothing is shared.
                if (ti.contains("des=") && ti.contains("&img=") && ti.contains("&url=") && ti.contains("&type=")){
                    String[] split = ti.split("&des=");
                    String s = split[0];
                    String des = split[1];
                    String[] split1 = des.split("&img=");
                    String des1 = split1[0];
                    String img = split1[1];
                    String[] split2 = img.split("&url=");
                    String img1 = split2[0];//img
                    String url1 = split2[1];//url
                    // The -1 limit keeps an empty trailing type, so a link ending in &type= still
                    // yields split3[1] as an empty string instead of throwing.
                    String[] split3 = url1.split("&type=", -1);
                    String url2 = split3[0];
                    String type = split3[1];
                    try {
                        // Title, description, image and link are percent-decoded; type is passed
                        // on as received.
                        showShare(URLDecoder.decode(s,"UTF-8"),URLDecoder.decode(des1,"UTF-8"),URLDecoder.decode(img1,"UTF-8"),URLDecoder.decode(url2,"UTF-8"),type);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            }


            return true;

        }else{
            // Any other URL, including ordinary http links, returns false and loads in this
            // WebView.
            return false;
        }
    }

    /**
     * Builds a ShareInfoBean from the decoded parts and hands it to the ShareHelper singleton,
     * which starts the share.
     */
    private void showShare(String title,String des,String img,String url,String type) {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.articleTitle = title;
        shareInfoBean.articleDesc = des;
        shareInfoBean.imageUrl = img;
        shareInfoBean.url = url;
        Loger.e("123","----------showShare---------"+shareInfoBean.toString());

        ShareHelper.getInstance().init(mActivity,shareInfoBean).share();
    }


    @Override
    public void onPause() {
        // Pauses the WebView through AgentWeb before the fragment's own pause.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        // Covers a resume that comes before loadUrl has created the AgentWeb.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        Loger.e("123","webfragment---------onDestroyView--------");
        if (agentWeb != null) {
            // The WebView is torn down together with the fragment's view rather than in onDestroy,
            // so agentWeb must not be used after this point.
            agentWeb.getWebLifeCycle().onDestroy();


        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Loger.e("123","webfragment---------onDestroy--------");
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_web;
    }

}
