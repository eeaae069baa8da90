/*
 * Hosts a web page inside a LinearLayout and gives default implementations for the WebView client,
 * chrome client and navigation-bar callback interfaces, so subclasses override only what they
 * need. HTTP and SSL errors are logged and passed to PageErrorReporter along with the current
 * preload flag. handlePreLoadFlag reads the launching Intent, sets webPreload and may replace
 * mIntentUrl. Error reports and the stay-duration report later read these values. startTime must
 * be stamped by the subclass before handleFinishDataReport measures how long the page stayed open.
 */
package com.ixvelia.welmevel.web.view

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.ixvelia.welmevel.web.PageErrorReporter
import com.ixvelia.welmevel.web.PreloadHelper
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.jsapi.Reporter
import com.ixvelia.welmevel.web.kit.AppWebHtmlStringKit
import com.ixvelia.web.INavigationAction
import com.ixvelia.web.INavigationBar
import com.ixvelia.web.IWebChromeClientCallback
import com.ixvelia.web.IWebViewClientCallback

/**
 * Abstract base that holds the page's URL, preload and timing state. Concrete layouts supply the
 * actual WebView and UI and override the callbacks they care about.
 */
abstract class BaseWebLayout constructor(activity: AppCompatActivity) : LinearLayout(activity),
    IWebViewClientCallback,
    IWebChromeClientCallback, INavigationBar, INavigationAction {

    /**
     * Names of the Intent extras read by handlePreLoadFlag and printlnIntentDataForTest. They are
     * instance vals rather than constants, so they can only be reached through an instance.
     */
    val KEY_URL = "url"
    val KEY_IS_PRELOAD = "isPreLoad"
    val KEY_ORIGIN_URL = "originUrl"
    val KEY_EXTEND_PARAM = "extendParam"
    val KEY_AUTO_RELOAD = "isAutoReload"

    /**
     * Lateinit: this must be assigned before handleFinishDataReport runs or before an HTTP error
     * report falls back to it, otherwise reading it throws.
     */
    lateinit var mIntentUrl: String
    /**
     * Set by handlePreLoadFlag and sent with every HTTP and SSL error report.
     */
    var webPreload = false
    /**
     * Epoch milliseconds when the page was shown. The value 0 means it was never set, and
     * handleFinishDataReport then skips the duration report.
     */
    var startTime = 0L
    var extendParam: String? = ""
    var preloadResetKey: Long = 0

    var isAutoReload: String? = ""

    override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
        try {
            // This sentinel code and message are reported unchanged when the callback supplies no
            // response object.
            var errorCode = -123456789
            var errorMsg = "unknown error"

            if (error != null) {
                errorCode = error.statusCode
                errorMsg = error.reasonPhrase
            }

            // Without a request, the frame cannot be known, so the error counts as not main-frame
            // and the URL comes from the WebView.
            var mainFrameError = false
            var urlTmp = ""
            if (request == null) {
                urlTmp = webView?.getUrl() ?: ""
                errorMsg = "request==null;" + errorMsg
            } else {
                urlTmp = request.url.toString()
                mainFrameError = request.isForMainFrame
            }

            // Falls back to the launch URL. If mIntentUrl was never assigned, the resulting
            // exception is caught below.
            if (TextUtils.isEmpty(urlTmp)) {
                urlTmp = mIntentUrl
            }

            Log.e("HHH_WWW", "onReceivedHttpError:url=$urlTmp")
            Log.e("HHH_WWW", "onReceivedHttpError:mainFrameError=$mainFrameError; code = $errorCode; msg = $errorMsg")
            PageErrorReporter.reportPageError(
                urlTmp,
                "WebActivity",
                mainFrameError, false, webPreload, "onReceivedHttpError", errorCode.toString(), errorMsg, ""
            )

        } catch (e: Throwable) {
            // Any failure while building or sending the report is printed and dropped, so the
            // callback itself never throws.
            e.printStackTrace()
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling aborts the load of a page with a certificate error instead of proceeding.
        // Reporting happens afterwards and does not affect that decision.
        if (handler != null) {
            handler.cancel()
        }
        Log.e("HHH_WWW", "onReceivedSslError url=" + error!!.url + "; detail:" + error)

        try {
            val urlTmp = error.url
            // The primary error number is sent as a string in the report's code field.
            val errorCode = error.primaryError.toString()
            val errorMsg = error.toString()
            Log.e("HHH_WWW", "onReceivedSslError:url$urlTmp")
            Log.e("HHH_WWW", "onReceivedSslError:msg:$errorMsg")

            // SSL errors are always reported with the main-frame flag false.
            PageErrorReporter.reportPageError(
                urlTmp,
                "WebActivity",
                false, false, webPreload, "onReceivedSslError", errorCode, errorMsg, ""
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Only logs progress; no loading UI is driven from here.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        WebLog.d("HHH_WWW", "onProgressChanged:progress $newProgress url=${view.url}")
    }

    /**
     * report the stay duration of the web page
     */
    fun handleFinishDataReport() {
        // Example: startTime 1000 and endTime 31000 give a duration of 30000, which is reported as
        // "30000".
        val endTime = System.currentTimeMillis()
        val duration: Long = (endTime - startTime)
        val tenMinutes = 60 * 1000 * 10
        // Only durations strictly between 0 and 600000 ms are reported. An unset start, a clock
        // going backwards or a stay of ten minutes or more is just logged.
        if (startTime > 0 && duration > 0 && duration < tenMinutes) {
            Reporter.reportWebFinished(mIntentUrl, duration.toString())
        } else {
            WebLog.d(
                "Web_Report_Exception", mIntentUrl + " " +
                        "time exception: startTime=" + startTime + ",duration=" + duration
            )
        }
    }


    /**
     * Decides whether this launch is a preload. For a normal launch it may switch mIntentUrl to
     * the origin URL with its preload marker turned off.
     */
    fun handlePreLoadFlag(intent: Intent) {
        val url = intent.getStringExtra(KEY_URL)
        val isPreLoad = intent.getStringExtra(KEY_IS_PRELOAD)
        // PreloadHelper makes the decision from the url and isPreLoad extras.
        webPreload = PreloadHelper.isPreLoad(url, isPreLoad)

        if (!webPreload) {
            val originUrl = intent.getStringExtra(KEY_ORIGIN_URL)
            if (!originUrl.isNullOrEmpty()) {
                // Only http or https origin URLs are accepted. Anything else is logged and leaves
                // mIntentUrl unchanged.
                if (URLUtil.isHttpsUrl(originUrl) || URLUtil.isHttpUrl(originUrl)) {
                    var lastUrl = originUrl
                    if (lastUrl.contains("webpreload=1")) {
                        lastUrl = originUrl.replace("webpreload=1", "webpreload=0")
                    }
                    mIntentUrl = lastUrl
                    WebLog.d("PreLoadTag", "last mIntentUrl=$lastUrl")
                } else {
                    WebLog.d("PreLoadTag", "originUrl is error, originUrl=$originUrl")
                }
            }
        }
    }

    /**
     * Logs every known extra for debugging. Its locals shadow the fields of the same name and do
     * not assign them.
     */
    fun printlnIntentDataForTest(intent: Intent) {
        WebLog.d("PreLoadTag", " ")
        val url = intent.getStringExtra(KEY_URL)
        val originUrl = intent.getStringExtra(KEY_ORIGIN_URL)
        val isPreLoad = intent.getStringExtra(KEY_IS_PRELOAD)
        val isAutoReload = intent.getStringExtra(KEY_AUTO_RELOAD)
        val extendParam = intent.getStringExtra(KEY_EXTEND_PARAM)
        WebLog.d("PreLoadTag", "url=$url")
        WebLog.d("PreLoadTag", "originUrl=$originUrl")
        WebLog.d("PreLoadTag", "isPreLoad=$isPreLoad")
        WebLog.d("PreLoadTag", "isAutoReload=$isAutoReload")
        WebLog.d("PreLoadTag", "extendParam=$extendParam")
        WebLog.d("PreLoadTag", " ")
    }


    fun handleTitleValue(title: String?): String {
        val isEmpty = title.isNullOrEmpty()
        val isUrl = run {
            if (title == null) {
                false
            } else title.startsWith("http") || title.startsWith("https")
        }
        val isWebUrl = run {
            if (title == null) {
                false
            } else title.contains("welmevel.com") || title.contains("travelgo.com")
        }
        if (!isEmpty && !isUrl && !isWebUrl) {
            return AppWebHtmlStringKit.formatStrFromInnerHTML(title)
        }
        return ""
    }

    /**
     * Every callback from here to the end of the class is an empty default. Each one does nothing
     * or returns null or false, so a subclass overrides only the hooks it needs.
     */
    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {}

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {}

    /**
     * Null means no substitute response is supplied for the request.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {}

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun changeLeftUI(bizType: String?) {}

    override fun changeMiddleUI(title: String?, titleColor: String?) {}

    override fun changeRightUI(bizType: String?) {}

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {}

    override fun enableBack(enable: Boolean) {}

    override fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    override fun getVideoLoadingProgressView(): View? {
        return null
    }

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {}

    override fun goBack() {}

    override fun hideNativeLoading() {}

    override fun onCloseWindow(window: WebView?) {}

    /**
     * Returns false, so no new window is created here.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return false
    }

    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {}

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {}

    override fun onGeolocationPermissionsHidePrompt() {}

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {}

    override fun onHideCustomView() {}

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return false
    }

    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return false
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return false
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        return false
    }

    override fun onJsTimeout(): Boolean {
        return false
    }

    override fun onLoadResource(view: WebView?, url: String?) {}

    override fun onPageCommitVisible(view: WebView?, url: String?) {}

    override fun onPageFinished(view: WebView, url: String) {}

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {}

    override fun onPermissionRequest(request: PermissionRequest?) {}

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {}

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {}

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {}

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {}

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {}

    override fun onReceivedTitle(view: WebView?, title: String?) {}

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {}

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return false
    }

    override fun onRequestFocus(view: WebView?) {}

    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {}

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {}

    /**
     * Returns false without using filePathCallback, so no file chooser is handled by default.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        return false
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {}

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {}

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Both showNativeLoading and hideNativeLoading are no-ops here; subclasses that show a native
     * loading view override them together.
     */
    override fun showNativeLoading() {}

}
