/*
 * Thin wrappers over the WebView CookieManager singleton: one wipes every stored cookie and the
 * other logs the cookie header for an http or https URL; both catch any Throwable and only print
 * its stack trace.
 */
package com.ixvelia.welmevel.web.kit;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;

public class AppWebCookiesManager {
    private static final String TAG = "AppWebCookiesManager";

    public static void clearAllCookies() {
        try {
            // Removal is asynchronous and the callback reports the outcome later, so cookies may
            // still be present right after this method returns.
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    Log.e(TAG, "removeAllCookies:" + value);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void showCookies(String url) {
        if (url == null) {
            return;
        }
        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) { //只处理http和https
            return;
        }
        try {
            // getCookie returns null when the URL has no cookies; that case gets its own log line.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies == null) {
                Log.e(TAG, "cookie==null");
            } else {
                Log.e(TAG, cookies);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
