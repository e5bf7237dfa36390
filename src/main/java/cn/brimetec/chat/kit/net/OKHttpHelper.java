/*
 * Holds one shared OkHttp client whose cookie jar keeps cookies in a static map keyed by host
 * name. Cookies a response sets for a host are sent back on every later request to that host until
 * clearCookies empties the map.
 */
package cn.brimetec.chat.kit.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The kit's OkHttp client, whose cookies live in memory by host until clearCookies.
 */
public class OKHttpHelper {
    /**
     * A ConcurrentHashMap, since OkHttp may save and load cookies from several request threads at
     * once.
     */
    private static final Map<String, List<Cookie>> COOKIE_STORE = new ConcurrentHashMap<>();

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    // The new list replaces what the host had, so a response that sets only one
                    // cookie drops the others stored for that host.
                    COOKIE_STORE.put(url.host(), cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    // Lookup is by host alone, with no path or expiry check; an unknown host gets
                    // an empty list.
                    List<Cookie> cookies = COOKIE_STORE.get(url.host());
                    return cookies != null ? cookies : new ArrayList<>();
                }
            })
            .build();

    public static void clearCookies() {
        COOKIE_STORE.clear();
    }
}
