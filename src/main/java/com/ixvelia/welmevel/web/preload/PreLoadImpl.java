/*
 * Drives a WebView and records how each load goes into the PreLoadWeb it came from. init installs
 * this object as both client and Chrome client through wrapper classes, enables content debugging
 * when the app is debuggable and sets the user agent. As a page loads, onPageStarted resets the
 * stored error code and URL, the error callbacks overwrite the code and send reports,
 * onReceivedTitle stores a cleaned title and onPageFinished clears history and reports load time
 * once. JavaScript dialogs are confirmed automatically, so nothing waits on a user.
 */
package com.ixvelia.welmevel.web.preload;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.ixvelia.bridge.DWebView;
import com.ixvelia.welmevel.web.PageErrorReporter;
import com.ixvelia.welmevel.web.PreloadHelper;
import com.ixvelia.welmevel.web.UserAgentUtils;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.jsapi.Reporter;
import com.ixvelia.welmevel.web.kit.AppWebHtmlStringKit;
import com.ixvelia.welmevel.web.kit.AppWebKit;
import com.ixvelia.welmevel.web.kit.UUIDUtil;
import com.ixvelia.web.WebChromeClientWrapper;
import com.ixvelia.web.WebViewClientWrapper;

public class PreLoadImpl extends ABSWebImpl {
    /**
     * Sentinel written at each page start; it equals the initial value in PreLoadWeb, so any other
     * value came from an error callback during the current load.
     */
    private static final int DEF_ERROR_CODE = -1001;
    private final PreLoadWeb mPreLoadWeb;

    private final static String TAG = "PreLoadImpl_TAG";
    private final static String TAG2 = "PreLoadImpl_TAG2";

    /**
     * Read once from PreLoadWeb at construction; if no web view was set by then it stays null, and
     * setClient and setUserAgent do nothing.
     */
    private final WebView mWebView;


    public PreLoadImpl(PreLoadWeb preLoadWeb) {
        this.mPreLoadWeb = preLoadWeb;
        this.mWebView = preLoadWeb.getWebViewKit();
    }

    /**
     * The log helpers append the calling thread's name; logE goes straight to android.util.Log
     * while the others go through WebLog.
     */
    private void logD(String tag, String msg) {
        WebLog.d(tag, msg + " thread:" + Thread.currentThread().getName());
    }

    private void logE(String tag, String msg) {
        Log.e(tag, msg + " thread:" + Thread.currentThread().getName());
    }

    private void logV(String tag, String msg) {
        WebLog.v(tag, msg + " thread:" + Thread.currentThread().getName());
    }

    /**
     * Both wrappers take this object, so WebView client and Chrome client events reach the
     * overrides in this class.
     */
    private void setClient() {
        if (mWebView == null) return;
        mWebView.setWebChromeClient(
                new WebChromeClientWrapper(this));
        mWebView.setWebViewClient(new WebViewClientWrapper(this));
    }

    private void setUserAgent() {
        if (mWebView == null) return;
        WebSettings settings = mWebView.getSettings();
        // An empty string makes WebSettings fall back to the system default, so the read that
        // follows gets the stock agent and a second init does not apply UserAgentUtils to its own
        // output.
        settings.setUserAgentString("");
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(UserAgentUtils.INSTANCE.getUserAgent(userAgent));
    }

    private void setWebViewDebug() {
        DWebView.setWebContentsDebuggingEnabled(
                AppWebKit.appIsDebuggable());
    }

    /**
     * The three steps do not depend on each other, but all must happen before the first load,
     * since clients set later miss the early callbacks.
     */
    public void init() {
        setWebViewDebug();
        setClient();
        setUserAgent();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        logV(TAG, "onPageStarted " + url);

        if (mPreLoadWeb != null) {
            // Resetting here keeps an error from an earlier page from being read as the result of
            // this one.
            mPreLoadWeb.setLoadErrorCode(DEF_ERROR_CODE);
            mPreLoadWeb.setStartedUrl(url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (webView != null) {
            logV(TAG,
                    "onPageFinished " + url + " " + webView.getProgress() + "% webView.clearHistory() ");
            // Leaves only the current page in the WebView's back and forward list after each
            // finish.
            webView.clearHistory();
        }
        // Called on every finish, but the finished flag limits the report to the first.
        handleFinishDataReport(url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        logV(TAG, "onLoadResource " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (null != view) {
            logD(TAG, "onProgressChanged " + view.getUrl() + " " + newProgress + "%");
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        logV(TAG, "doUpdateVisitedHistory " + url + " isReload=" + isReload);
    }

    /**
     * Set on the first onPageFinished and never reset in this class, so one PreLoadImpl reports
     * load time at most once, even across redirects or reloads.
     */
    private volatile boolean finished = false;

    public void handleFinishDataReport(String url) {
        if (!finished) {
            String id = UUIDUtil.getId(url);
            //url未设置preloadStartTime时，以当前时间作为默认值
            long now = System.currentTimeMillis();
            // If no start time was stored for this id, now comes back, the cost is 0 and the check
            // below logs a time exception instead of reporting.
            long preloadStartTime = PreloadHelper.INSTANCE.getPreloadStartTime(id, now);
            WebLog.d("PreLoad_Time_Report",
                    url + " finish background getLong preload_start_time_" + id + ":"
                            + preloadStartTime);
            long costTime = now - preloadStartTime;
            WebLog.d("PreLoad_Time_Report",
                    url + " finish background preload_start_time_" + id + ", costTime=" + costTime);
            // Only costs strictly between 0 and 600000 ms are reported: a start at 10000 and a
            // finish at 12500 gives 2500 and is sent, while a start later than now gives a
            // negative cost and goes to the error log.
            if (preloadStartTime > 0 && costTime > 0 && costTime < 1000 * 60 * 10) {
                Reporter.reportWebFinished(url, String.valueOf(costTime));
            } else {
                WebLog.e("PreLoad_Report_Exception",
                        url + "," + id + ";time exception: startTime=" + preloadStartTime
                                + ",costTime=" + costTime);
            }

            // Set even when the time was rejected, so a bad measurement is not retried on the next
            // finish.
            finished = true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        if (null != request) {
            logD(TAG, "shouldOverrideUrlLoading " + request.getUrl());
        }
        // False lets the WebView follow the navigation itself; the request is only logged.
        return false;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        if (null != request) {
            logD(TAG2, "shouldInterceptRequest " + request.getUrl());
        }
        // Null means the WebView fetches the resource normally; the request is only logged.
        return null;
    }

    @Override
    @Deprecated
    public void onReceivedError(WebView webView, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        logE(TAG, "onReceivedError failingUrl=" + failingUrl + " errorCode=" + errorCode
                + " description=" + description);
        if (mPreLoadWeb != null) {
            // This legacy callback stores the code with no main-frame check and sends no report,
            // unlike the request-based overloads below.
            mPreLoadWeb.setLoadErrorCode(errorCode);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);

        // The catch keeps a failure while building or sending the report from escaping into the
        // WebView callback.
        try {
            String description = "unknown error";
            String url = "";
            // Placeholder code kept when errorResponse is null.
            int code = -123456789;
            boolean isForMainFrame = false;
            if (errorResponse != null) {
                code = errorResponse.getStatusCode();
                description = errorResponse.getReasonPhrase();
            }

            if (request != null) {
                url = request.getUrl().toString();
                isForMainFrame = request.isForMainFrame();
            } else {
                // Without a request the WebView's current URL stands in and the description gets a
                // request==null; prefix; isForMainFrame stays false, so the stored code is left
                // alone.
                url = webView != null ? webView.getUrl() : "";
                description = "request==null;" + description;
            }
            // A failing subresource, such as a 404 image, is reported but leaves the page's stored
            // code unchanged.
            if (isForMainFrame && mPreLoadWeb != null) {
                mPreLoadWeb.setLoadErrorCode(code);
            }

            Log.e(TAG, "onReceivedHttpError:url=" + url);
            Log.e(TAG, "onReceivedHttpError:mainFrameError=" + isForMainFrame + "; code = " + code
                    + "; msg = " + description);
            PageErrorReporter.reportPageError(url, "PreLoadImpl", isForMainFrame, false, true,
                    "onReceivedHttpError", String.valueOf(code), description, "");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(webView, request, error);

        // As on the HTTP path, only a main-frame error overwrites the stored code, before the
        // report below.
        if (error != null && request != null && request.isForMainFrame() && mPreLoadWeb != null) {
            mPreLoadWeb.setLoadErrorCode(error.getErrorCode());
        }
        try {
            String description = "unknown error";
            String url = "";
            int code = -123456789;
            boolean isForMainFrame = false;
            if (error != null) {
                code = error.getErrorCode();
                // getDescription may be null, so a fixed text replaces it.
                description =
                        error.getDescription() != null ? error.getDescription().toString() :
                                "description is null";
            }

            if (request != null) {
                url = request.getUrl().toString();
                isForMainFrame = request.isForMainFrame();
            } else {
                url = webView != null ? webView.getUrl() : "";
                description = "request==null;" + description;
            }
            Log.e(TAG, "onReceivedError:url=" + url);
            Log.e(TAG, "onReceivedError:mainFrameError=" + isForMainFrame + "; code = " + code
                    + "; msg = " + description);
            PageErrorReporter.reportPageError(url, "PreLoadImpl", isForMainFrame, false, true,
                    "onReceivedError", String.valueOf(code), description, "");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //证书校验失败时取消加载，仅上报错误
        handler.cancel();

        try {
            String url = "";
            String msg = "unknown ssl error";
            int code = -123456789;
            // SslError carries no frame information, so the report below passes false for the
            // main-frame flag, and the stored load error code is not touched.
            if (error != null) {
                url = error.getUrl();
                code = error.getPrimaryError();
                msg = error.toString();
            } else {
                url = view != null ? view.getUrl() : "";
            }
            Log.e(TAG, "onReceivedSslError:url" + url);
            Log.e(TAG, "onReceivedSslError:msg:" + msg);
            PageErrorReporter.reportPageError(url, "PreLoadImpl", false, false, true,
                    "onReceivedSslError", String.valueOf(code), msg, "");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        logD(TAG2, "onReceivedTitle " + title);
        // Titles containing .html are skipped, so index.html is not stored, while a title like
        // Search is stored after formatting through AppWebHtmlStringKit.
        if (!TextUtils.isEmpty(title) && !title.contains(".html")) {
            if (mPreLoadWeb != null) {
                mPreLoadWeb.setTitle(AppWebHtmlStringKit.formatStrFromInnerHTML(title));
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        logE(TAG, "onJsAlert " + message);
        // Each JS dialog hook confirms at once and returns true, so no dialog is shown and the
        // script continues as if the user pressed OK.
        result.confirm();

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        logE(TAG, "onJsConfirm " + message);
        result.confirm();

        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        logE(TAG, "onJsPrompt " + message);
        result.confirm();

        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        logE(TAG, "onJsBeforeUnload " + message);
        // Confirming the before-unload dialog lets the page navigate away without waiting.
        result.confirm();

        return true;
    }
}
