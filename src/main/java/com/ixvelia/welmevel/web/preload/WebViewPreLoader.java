/*
 * Keeps one process-wide cache from page URL to a PreLoadWeb, which holds a hidden PreLoadWebView,
 * its WebBridgeManager, a bridge-injected flag and load results. init builds the view and entry,
 * and preLoad injects the bridges once and starts loading. Callers later read the title, error
 * code and started URL, or take the view itself. resetValue, registerClient and registerBridge act
 * only when their key equals the last value passed to setResetKey. destroy clears the shared
 * context, which makes isInit false for every URL.
 */
package com.ixvelia.welmevel.web.preload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.ixvelia.welmevel.web.PreloadHelper;
import com.ixvelia.welmevel.web.WebHelper;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.kit.UUIDUtil;
import com.ixvelia.web.WebViewWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WebViewPreLoader {
    private static final String TAG = "PP_LL_SS";
    /**
     * Gate value for the keyed calls; it starts at 0, so before any setResetKey only key 0 passes.
     */
    private long resetKey;
    /**
     * Error code that isLoadError reads as no error; getLoadErrorCode also returns it when a URL
     * has no entry.
     */
    private final int DEF_ERROR_CODE = -1001;

    /**
     * Set by each init and nulled by a successful destroy; isInit needs it non-null, so one
     * destroy makes every URL count as not initialised.
     */
    private Context context;

    // url ---> 是否需要预加载
    private Map<String, Boolean> preloadUrlModel = new HashMap<>();
    /**
     * URLs listed here are skipped by the preload action.
     */
    public Set<String> mUsedPreload = new HashSet<>();

    /**
     * Holder idiom: the singleton is created once, when this class is first initialised through
     * getInstance.
     */
    public static class PreLoadWebViewHolder {
        private static final WebViewPreLoader INSTANCE = new WebViewPreLoader();

        private PreLoadWebViewHolder() {}
    }

    public static WebViewPreLoader getInstance() {
        return PreLoadWebViewHolder.INSTANCE;
    }

    private WebViewPreLoader() {
        this.webCache = new HashMap<>();
    }

    // 预加载 URL ---> 预加载池子
    private final Map<String, PreLoadWeb> webCache;

    public String getTitle(String url) {
        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            return null;
        }
        return preLoadWeb.getTitle();
    }

    public int getLoadErrorCode(String url) {
        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            return DEF_ERROR_CODE;
        }
        return preLoadWeb.getLoadErrorCode();
    }

    /**
     * A URL with no entry counts as an error; otherwise any code other than -1001 does, so an
     * entry just passed through resetValue reports no error.
     */
    public boolean isLoadError(String url) {
        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            return true;
        }
        return preLoadWeb.getLoadErrorCode() != DEF_ERROR_CODE;
    }

    public String getStartedUrl(String url) {
        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            return "";
        }
        return preLoadWeb.getStartedUrl();
    }

    public void setResetKey(long key) {
        this.resetKey = key;
    }

    /**
     * For a matching key, clears the recorded error and detaches the cached view from its current
     * parent so it can be attached to another container.
     */
    public void resetValue(long key, String url) {
        WebLog.e(TAG, "resetValue start");

        if (key != resetKey) {
            WebLog.e(TAG, "resetValue resetKey != this.resetKey");
            return;
        }

        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            WebLog.e(TAG, "resetValue preLoadWeb == null");
            return;
        }

        preLoadWeb.setLoadErrorCode(DEF_ERROR_CODE);

        // If the entry has no view, getParent throws and the catch below only logs it.
        final View webViewWrapper = preLoadWeb.getWebViewKit();

        try {
            final ViewParent parent = webViewWrapper.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webViewWrapper);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        WebLog.e(TAG, "resetValue end");
    }

    /**
     * For a matching key, builds a new PreLoadImpl over the cached entry and runs its init, the
     * same step init performs on a new view.
     */
    public void registerClient(long key, String url) {
        WebLog.e(TAG, "registerClient start");

        if (key != resetKey) {
            WebLog.e(TAG, "registerClient resetKey != this.resetKey return");
            return;
        }

        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            WebLog.e(TAG, "registerClient preLoadWeb == null return");
            return;
        }

        final PreLoadImpl impl = new PreLoadImpl(preLoadWeb);
        impl.init();
        WebLog.e(TAG, "registerClient end");
    }

    /**
     * Unlike preLoad, this registers the bridges again whatever the injected flag says, using the
     * URL as the page id.
     */
    public void registerBridge(Context context, long key, String url) {
        WebLog.e(TAG, "registerBridge start");
        if (key != resetKey) {
            WebLog.e(TAG, "registerBridge resetKey != this.resetKey");
            return;
        }

        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            WebLog.e(TAG, "registerBridge preLoadWeb == null");
            return;
        }

        preLoadWeb.getBridgeManager().registerBridge(url, context);

        WebLog.e(TAG, "registerBridge end");
    }

    /**
     * Builds a new view and entry for the URL and replaces any existing entry. If building throws,
     * the error is logged and nothing new is cached, but the context is already stored.
     */
    public void init(Context context, String url) {
        WebLog.d("WebViewPreLoader", "WebViewPreLoader init");
        this.context = context;
        final PreLoadWeb preLoadWeb = new PreLoadWeb();
        try {
            // ---------- 1. 构建PreLoadWebView (1) ----------
            final PreLoadWebView webViewWrapper;
            try {
                webViewWrapper = new PreLoadWebView(this.context);
                final ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                webViewWrapper.setLayoutParams(layoutParams);
                preLoadWeb.setWebViewKit(webViewWrapper);

                final PreLoadImpl impl = new PreLoadImpl(preLoadWeb);
                impl.init();
                // ---------- 3. 创建WebBridgeManager (1) ----------
                resetValue(resetKey, url);
                final WebBridgeManager bridgeManager = new WebBridgeManager(webViewWrapper);
                preLoadWeb.setBridgeManager(bridgeManager);
                // Starts uninjected so the first preLoad registers the bridges.
                preLoadWeb.setJsInjected(false);
                Log.e("PPPPW", "webCache.put(url, preLoadWeb) webViewKit:" + webViewWrapper.toString());
                webCache.put(url, preLoadWeb);
            } catch (Throwable t) {
                t.printStackTrace();
                WebLog.e(TAG, "WebViewPreLoader init failed: " + t.getMessage());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            WebLog.e(TAG, "WebViewPreLoader init error: " + t.getMessage());
        }
    }

    /**
     * Registers the bridges at most once per entry. The flag is set before registration, so a
     * registration that throws is not retried by later preLoads.
     */
    private void checkJsInterface(String url, Context context) {
        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            return;
        }

        final WebBridgeManager bridgeManager = preLoadWeb.getBridgeManager();
        if (!preLoadWeb.isJsInjected()) {
            if (bridgeManager != null) {
                preLoadWeb.setJsInjected(true);
                bridgeManager.registerBridge(url, context);
            }
        }
    }

    /**
     * Does nothing without an entry or view. Otherwise it injects the bridges if needed, stops any
     * load in progress, records the start time and loads the URL with the app's shared headers.
     */
    public void preLoad(String url, Context context) {
        PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb != null) {
            final PreLoadWebView webView = preLoadWeb.getWebViewKit();
            if (webView != null) {
                checkJsInterface(url, context);

                webView.stopLoading();

                handlePreloadStartDataReport(url);

                webView.loadUrl(url, WebHelper.INSTANCE.getUrlHeaders());
            }
        }
    }

    /**
     * Returns the cached PreLoadWebView typed as a WebView, or null when the URL has no entry.
     */
    public WebView getWebViewKit(String url) {
        final PreLoadWeb preLoadWeb = webCache.get(url);
        if (preLoadWeb == null) {
            return null;
        }
        return preLoadWeb.getWebViewKit();
    }

    /**
     * Matches by reference, so only the exact cached view object finds its URL; a null argument or
     * no match gives null.
     */
    public String findUrlByWebview(WebViewWrapper webViewKit) {
        for (Map.Entry<String, PreLoadWeb> entry : webCache.entrySet()) {
            String url = entry.getKey();
            PreLoadWeb preload = entry.getValue();
            if (preload != null) {
                if (webViewKit != null) {
                    if (preload.getWebViewKit() == webViewKit) {
                        return url;
                    }
                }
            }
        }
        return null;
    }

    public boolean isInit(String url) {
        return context != null && webCache.containsKey(url);
    }

    /**
     * Tears down the cached view but leaves its entry in webCache. Once the view's destroy
     * succeeds, context is cleared, which makes isInit false for all URLs until the next init.
     */
    public void destroy(String url) {
        try {
            final PreLoadWeb preWeb = webCache.get(url);
            if (preWeb == null) {
                return;
            }
            final PreLoadWebView webViewKit = preWeb.getWebViewKit();
            if (webViewKit != null) {
                final ViewParent parent = webViewKit.getParent();
                if (parent != null) {
                    final ViewGroup vp = (ViewGroup) parent;
                    vp.removeView(webViewKit);
                }
                webViewKit.stopLoading();
                webViewKit.clearHistory();
                webViewKit.clearView();
                webViewKit.removeAllViews();
                try {
                    webViewKit.destroy();
                    WebLog.e("PPPPW", "WebViewPreLoader webViewKit.destroy()");
                    WebLog.e("PPPPW", "WebViewPreLoader webViewKit = null;");
                    context = null;
                    WebLog.e("PPPPW", "WebViewPreLoader this.context = null;");
                } catch (Throwable t) {
                    t.printStackTrace();
                    WebLog.e("PPPPW", "WebViewPreLoader ignore" + t.getMessage());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            WebLog.e("PPPPW", "WebViewPreLoader throwable" + t.getMessage());
        }
    }

    /**
     * Destroys each cached view, then empties the cache; destroy does not change the map, so
     * iterating its key set while calling it is allowed.
     */
    public void destroyAll() {
        if (webCache != null && !webCache.isEmpty()) {
            Set<String> set = webCache.keySet();
            for (String url : set) {
                destroy(url);
            }
            webCache.clear();
        }
    }

    /**
     * Returns the live map, so callers' changes affect this singleton directly.
     */
    public Map<String, Boolean> getPreloadUrlModel() {
        return preloadUrlModel;
    }

    public void setPreloadUrlModel(Map<String, Boolean> preloadUrlModel) {
        this.preloadUrlModel = preloadUrlModel;
    }

    /**
     * Stores the current wall-clock time in milliseconds in PreloadHelper, under an id that
     * UUIDUtil derives from the URL.
     */
    private void handlePreloadStartDataReport(String url){
        String key = UUIDUtil.getId(url);
        long timeMillis = System.currentTimeMillis();
        PreloadHelper.INSTANCE.setPreloadStartTime(key,timeMillis);
        WebLog.d("PreLoad_Time_Report", url+" start"+" background putLong preload_start_time_"+key+":"+timeMillis);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
}
