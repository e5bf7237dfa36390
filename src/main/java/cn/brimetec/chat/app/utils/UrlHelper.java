package cn.brimetec.chat.app.utils;

import android.text.TextUtils;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.bean.LoginBean;
import cn.brimetec.chat.app.constant.UrlConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the URLs of the H5 pages the app opens. A page path without a scheme is taken relative
 * to UrlConstants.getBaseUrl(); every page gets the logged-in user's parameters
 * (userId, userCode, siteId, token).
 */
public class UrlHelper {
    /**
     * The article detail page; its id and type (0 search, 1 thematic, 2 focused monitoring,
     * 3 system warning, 4 curated push) say which article to show.
     */
    private static final String DETAILS_PAGE = "admin/cms/cmt/mobile2/news/details/news-details.html?";

    /**
     * url + the user's parameters. Pages end in "?" and get no trailing "&", so callers may
     * append "&name=value".
     */
    public static String setHomeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        if (url == null) {
            url = "";
        }
        // user parameters the url already holds (a page reopened after a re-login) are replaced
        url = url.replaceAll("(?<=[?&])(userId|userCode|siteId|token)=[^&]*&?", "");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            sb.append(UrlConstants.getBaseUrl());
        }
        sb.append(url);
        if (!url.contains("?")) {
            sb.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        LoginBean loginBean = AppData.get().getUserData(AppData.get().getCurrentPhone());
        if (loginBean != null && loginBean.getData() != null && loginBean.getData().getUser() != null) {
            LoginBean.DataBean data = loginBean.getData();
            sb.append("userId=").append(data.getUser().getUserId())
                    .append("&userCode=").append(encode(data.getUser().getUserCode()))
                    .append("&siteId=").append(data.getUser().getSiteId())
                    .append("&token=").append(encode(data.getToken()));
        }
        return sb.toString();
    }

    public static String setDetailsUrl(String id, int type) {
        return setHomeUrl(DETAILS_PAGE) + "&id=" + encode(id) + "&type=" + type;
    }

    /**
     * A pushed or listed notice page: url with the user's parameters, plus refLib and refId when
     * given.
     */
    public static String setPushUrl(String url, String refLib, String refId) {
        StringBuilder sb = new StringBuilder(setHomeUrl(url));
        if (!TextUtils.isEmpty(refLib)) {
            sb.append("&refLib=").append(encode(refLib));
        }
        if (!TextUtils.isEmpty(refId)) {
            sb.append("&refId=").append(encode(refId));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
