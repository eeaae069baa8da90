/*
 * Recognizes router links that carry a web address after a fixed prefix, written either literally
 * or fully percent-encoded, and unwraps them. isRightWelmevelWebRouterUrl chains the steps: a
 * prefix check, then getCanHandleRouter strips the prefix and URL-decodes the rest, then isHttpUrl
 * requires an http or https scheme.
 */
package com.ixvelia.welmevel.web.kit;

import android.webkit.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebRouterUrl {
    private static final String welmevelRouterPrefix = "welmevel://web/home?url=";
    private static final String welmevelRouterEncodePrefix = "welmevel%3A%2F%2Fweb%2Fhome%3Furl%3D";

    /**
     * Throws on a null url, so callers must check first, as isRightWelmevelWebRouterUrl does.
     */
    public static boolean isWelmeVelPrefix(String url) {
        return url.startsWith(welmevelRouterPrefix) || url.startsWith(welmevelRouterEncodePrefix);
    }

    public static String getCanHandleRouter(String url) {
        try {
            if (url.startsWith(welmevelRouterPrefix)) {
                // replaceFirst takes a regex, so the question mark is escaped here; the encoded
                // prefix below holds no regex metacharacters and serves as its own pattern.
                String routerUrl = url.replaceFirst("welmevel://web/home\\?url=", "");
                try {
                    return URLDecoder.decode(routerUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return routerUrl;

            } else if (url.startsWith(welmevelRouterEncodePrefix)) {
                String routerUrl = url.replaceFirst(welmevelRouterEncodePrefix, "");
                try {
                    return URLDecoder.decode(routerUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return routerUrl;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return url;
    }

    public static boolean isHttpUrl(String url) {
        if (url != null && !url.isEmpty()) {
            if (URLUtil.isHttpUrl(url)) {
                return true;
            } else {
                return URLUtil.isHttpsUrl(url);
            }
        } else {
            return false;
        }
    }

    public static boolean isRightWelmevelWebRouterUrl(String url) {
        if (url != null && !url.isEmpty() && isWelmeVelPrefix(url)) {
            String newUrl = getCanHandleRouter(url);
            return isHttpUrl(newUrl);
        } else {
            return false;
        }
    }
}
