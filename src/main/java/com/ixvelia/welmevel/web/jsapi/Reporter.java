/*
 * Queues monitoring events to DataReporter away from the caller's thread. Each method captures its
 * arguments in a Runnable on one shared executor. Most of these tasks build a string map with an
 * isProduction flag, serialize it with GsonUtil.mapToJsonString and send it through
 * DataReporter.nativeSend under a fixed event id and fixed labels. reportAnalysis instead passes
 * its fields straight to DataReporter.jsBridgeSend. Callers get back no result and no error from
 * the send.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.datareporter.DataReporter;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.kit.AppWebKit;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Reporter {
    /**
     * Executors.newCachedThreadPool reuses idle threads and adds new ones when all are busy.
     * Reports queued back to back can therefore run in parallel and reach DataReporter in any
     * order.
     */
    private static final ExecutorService singleThreadExecutor = Executors.newCachedThreadPool();

    /**
     * Called at the end of each bridge method. For example, setNavigate in a release build sends
     * webUrl, nameSpace "bar", method "setNavigate" and isProduction "1".
     */
    public static void report(final String webUrl, final String nameSpace, final String method) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Evaluated when the task runs, not when it was queued: "0" for a debuggable app,
                // "1" otherwise.
                String isProduction = AppWebKit.appIsDebuggable() ? "0" : "1";
                HashMap<String, Object> extendParams = new HashMap<String, Object>();
                extendParams.put("webUrl", webUrl);
                extendParams.put("nameSpace", nameSpace);
                extendParams.put("method", method);
                extendParams.put("isProduction", isProduction);
                //10225
                DataReporter.nativeSend(10225, "ExampleApp", "bridge", "BridgeMonitor", GsonUtil.mapToJsonString(extendParams));
            }
        });
    }

    /**
     * Same shape as report, but keyed by preloadUrl and carrying the caller's extendParam string
     * as a single map value.
     */
    public static void reportPreloadMonitor(final String preloadUrl, final String extendParam) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String isProduction = AppWebKit.appIsDebuggable() ? "0" : "1";
                HashMap<String, Object> extendParams = new HashMap<String, Object>();
                extendParams.put("preloadUrl", preloadUrl);
                extendParams.put("isProduction", isProduction);
                extendParams.put("extendParam", extendParam);
                //11035
                DataReporter.nativeSend(11035, "ExampleApp", "WebPreload", "WebPreloadMonitor", GsonUtil.mapToJsonString(extendParams));
            }
        });
    }

    /**
     * Shares its labels and keys with reportWebFinished and differs from it only in event id and
     * in not logging. duration is sent exactly as the caller formatted it.
     */
    public static void reportPreloadComplete(final String webUrl, final String duration) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String isProduction = AppWebKit.appIsDebuggable() ? "0" : "1";
                HashMap<String, Object> extendParams = new HashMap<String, Object>();
                extendParams.put("webUrl", webUrl);
                extendParams.put("isProduction", isProduction);
                extendParams.put("duration", duration);
                //11098
                DataReporter.nativeSend(11098, "ExampleApp", "webview", "WebViewMonitor", GsonUtil.mapToJsonString(extendParams));
            }
        });
    }

    /**
     * Carries only preloadUrl and the build flag. It uses the same monitor label as
     * reportPreloadMonitor but its own id and category.
     */
    public static void reportWebPreloadPoolRebuild(final String preloadUrl) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String isProduction = AppWebKit.appIsDebuggable() ? "0" : "1";
                HashMap<String, Object> extendParams = new HashMap<String, Object>();
                extendParams.put("preloadUrl", preloadUrl);
                extendParams.put("isProduction", isProduction);
                //11037
                DataReporter.nativeSend(11037, "ExampleApp", "WebPreloadPoolRebuild", "WebPreloadMonitor", GsonUtil.mapToJsonString(extendParams));
            }
        });
    }

    public static void reportWebFinished(final String webUrl, final String duration) {
        // Logs synchronously on the caller's thread, so this line appears before the queued send
        // has run.
        WebLog.d("reportWebFinished", "duration:" + duration + ", webUrl=" + webUrl);
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String isProduction = AppWebKit.appIsDebuggable() ? "0" : "1";
                HashMap<String, Object> extendParams = new HashMap<String, Object>();
                extendParams.put("webUrl", webUrl);
                extendParams.put("duration", duration);
                extendParams.put("isProduction", isProduction);
                //10226
                DataReporter.nativeSend(10226, "ExampleApp", "webview", "WebViewMonitor", GsonUtil.mapToJsonString(extendParams));
            }
        });
    }

    /**
     * A page's own analytics event (utils.setAnalysis), queued to the data reporter as the bridge
     * sends it; extra holds the page's remaining fields.
     */
    public static void reportAnalysis(final String eventId, final String category, final String action, final String label,
                                      final String productId, final String platId, final String value, final String pageUrl,
                                      final String referrer, final String innerRefId, final org.json.JSONObject extra) {
        // No isProduction flag is added here. The extra JSONObject is captured by reference, so
        // any change the caller makes before the task runs is included in what is sent.
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DataReporter.jsBridgeSend(eventId, category, action, label, productId, platId, value, pageUrl, referrer, innerRefId, extra);
            }
        });
    }
}
