/*
 * Prints one sample router link built for a fixed search address with the preload flag on.
 */
package com.ixvelia.welmevel.web.preload;

import java.net.URLEncoder;

public class PreLoadTestCase2 {
    public static void main(String[] args) {
        String wholeUrl = makeWholeUrl("https://app.example/pbase/search?needTitleBar=0",
                true);
        System.out.println(wholeUrl);
    }

    private static String makeWholeUrl(String realUrl, boolean isWebPreload) {
        String webPreloadFlag = isWebPreload ? "1" : "0";
        String welmevelWebUrl = "";
        // With isWebPreload true, url becomes the real address plus &webpreload=1 and is
        // percent-encoded as the url parameter, while originUrl encodes the real address plus
        // &__replace__; if encoding throws, an empty string is returned.
        String url = realUrl + "&" + "webpreload=" + webPreloadFlag;
        String targetUrlComponent =
                realUrl + "&" + "__replace__";
        try {
            welmevelWebUrl =
                    "welmevel://web/home?url=" + URLEncoder.encode(url, "UTF-8") + "&isPreLoad="
                            + webPreloadFlag
                            + "&originUrl=" + URLEncoder.encode(targetUrlComponent, "UTF-8")
                            + "&extendParam=__replace__";
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return welmevelWebUrl;
    }
}
