/*
 * Handles a route action that fetches the web preload configuration and warms a WebView for each
 * page it names. actEvent posts to the main thread and asks a service-loaded PreloadUrlBuilder for
 * a JSON array string. parse keeps only entries whose wrapped page URL passes a chain of checks.
 * Each kept URL then goes through handlePreLoadLogic, which creates the shared WebViewPreLoader's
 * cache entry when needed and starts loading, so all preload state lives in that singleton.
 */
package com.ixvelia.welmevel.web.preload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.URLUtil;

import bridge.ActionData;

import com.ixvelia.welmevel.preloaddispatcher.PreloadUrlBuilder;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.jsapi.AppWebServiceHelper;
import com.ixvelia.welmevel.web.jsapi.Reporter;
import com.qualerel.urlroute.core.action.ContextAction;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebPreLoadAction extends ContextAction {
    private static final String TAG = "WebPreLoadAction";
    private static final String TAG1 = "XXDDDDDDD";
    /**
     * Main-thread handler: WebView creation and loading in handlePreLoadLogic must happen on the
     * UI thread, so actEvent posts its whole body here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void handlePreLoadLogic(String url, Context context) {
        WebLog.d(TAG, "handlePreLoadLogic:" + url);
            // A URL already in mUsedPreload is left untouched, so there is no report, init or
            // reload for it.
            if (WebViewPreLoader.getInstance().mUsedPreload.contains(url)) {
                WebLog.d(TAG, "mUsedPreload.contains(url) " + url);
                return;
            }

            Reporter.reportWebPreloadPoolRebuild(url);

            // isInit is false when the URL has no cache entry or the preloader's context was
            // cleared by a destroy; init then builds a fresh entry.
            if (!WebViewPreLoader.getInstance().isInit(url)) {
                WebLog.d(TAG, "!WebViewPreLoader.getInstance().isInit(url)");
                WebViewPreLoader.getInstance().init(context, url);
            }

            WebLog.d(TAG, "WebViewPreLoader.getInstance().preLoad start");
            // Marks the URL false in the shared url-to-flag map; the getter returns the live map,
            // so the put already changes it and the setter stores the same instance back.
            Map<String, Boolean> preloadUrlModel1 = WebViewPreLoader.getInstance().getPreloadUrlModel();
            preloadUrlModel1.put(url, false);
            WebViewPreLoader.getInstance().setPreloadUrlModel(preloadUrlModel1);
            WebViewPreLoader.getInstance().preLoad(url, context);
            WebLog.d(TAG, "WebViewPreLoader.getInstance().preLoad end");
    }

    private List<PreLoadUrlBean> parse(String resultJson) {
        List<PreLoadUrlBean> preLoadUrlArray = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(resultJson);
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                // Per-entry try: an exception in one entry, such as a failed decode, drops only
                // that entry and the loop goes on.
                try {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }
                    String key = jsonObject.optString("key");
                    String url = jsonObject.optString("url");
                    String preload = jsonObject.optString("preload");
                    if (preload.equals("1") && url.startsWith("welmevel://web/home")) {
                        Uri uri = Uri.parse(url);
                        String isPreLoad = uri.getQueryParameter("isPreLoad");
                        if (isPreLoad != null && isPreLoad.equals("1")) {
                            String urlValue = uri.getQueryParameter("url");
                            if (urlValue != null && !urlValue.isEmpty()) {
                                // getQueryParameter has already decoded the value once, so this is
                                // a second decode; any plus sign left in the value becomes a space
                                // here.
                                String decodeUrlValue = URLDecoder.decode(urlValue, "UTF-8");
                                if (decodeUrlValue != null) {
                                    if (decodeUrlValue.contains("__locale__")) {
                                        Log.e(TAG, "decodeUrlValue.contains(__locale__) " + decodeUrlValue);
                                        continue;
                                    }

                                    if (!(decodeUrlValue.contains("webpreload=1") && (URLUtil.isHttpsUrl(decodeUrlValue) || URLUtil.isHttpUrl(decodeUrlValue)))) {
                                        continue;
                                    }

                                    String originUrlValue = uri.getQueryParameter("originUrl");
                                    String decodeOriginUrlValue = URLDecoder.decode(originUrlValue, "UTF-8");
                                    if (decodeOriginUrlValue != null) {
                                        if (decodeOriginUrlValue.contains("__locale__")) {
                                            Log.e(TAG, "decodeOriginUrlValue.contains(__locale__) " + decodeOriginUrlValue);
                                            continue;
                                        }

                                        if (!(URLUtil.isHttpsUrl(decodeOriginUrlValue) || URLUtil.isHttpUrl(decodeOriginUrlValue))) {
                                            continue;
                                        }
                                    } else {
                                        continue;
                                    }

                                    // The key is kept as routerAlis and the flag, always "1" at
                                    // this point, as preloadFlag; actEvent reads only preLoadUrl.
                                    PreLoadUrlBean preLoadUrlBean = new PreLoadUrlBean();
                                    preLoadUrlBean.routerAlis = key;
                                    preLoadUrlBean.preLoadUrl = decodeUrlValue;
                                    preLoadUrlBean.preloadFlag = preload;
                                    preLoadUrlArray.add(preLoadUrlBean);
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return preLoadUrlArray;
    }

    @Override
    public void actEvent(final Context context, final ActionData actionData) {
        // The fetch, parse and preload sequence runs later on the main thread, not on the caller's
        // thread, using the captured context.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PreloadUrlBuilder builder = AppWebServiceHelper.INSTANCE.load(PreloadUrlBuilder.class);
                // No builder from the service helper means no configuration, so nothing is
                // preloaded.
                if (builder != null) {
                    String s = builder.buildUrl();
                    WebLog.d(TAG1, s);
                    WebLog.e("Test_PreLoad", "拉取的配置\n" + s);
                    List<PreLoadUrlBean> preLoadUrlBeen = parse(s);
                    int size = preLoadUrlBeen.size();
                    // URLs are handled in configuration order. A URL listed twice is loaded twice,
                    // because handlePreLoadLogic does not add to mUsedPreload.
                    for (int i = 0; i < size; i++) {
                        PreLoadUrlBean preLoadUrlBean = preLoadUrlBeen.get(i);
                        String preLoadUrl = preLoadUrlBean.preLoadUrl;
                        handlePreLoadLogic(preLoadUrl, context);
                    }
                }
            }
        });
    }

    public static class PreLoadUrlBean {
        public String routerAlis;
        public String preLoadUrl;
        public String preloadFlag;

        /**
         * Private constructor: only code inside WebPreLoadAction can create beans.
         */
        private PreLoadUrlBean() {}
    }
}
