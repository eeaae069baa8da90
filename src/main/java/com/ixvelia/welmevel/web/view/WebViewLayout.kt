/*
 * Hosts a WebView inside an Android view and takes one web page through its whole life. The host
 * activity builds the layout, calls initData once, and then forwards lifecycle, back-press and
 * activity-result events to it. initData reads the intent and either adopts a preloaded
 * WebViewWrapper from WebViewPreLoader or creates a new one. It then attaches the WebView under
 * the collapsing toolbar, wires the blank-screen detector and the JS APIs, and starts loading. The
 * overridden page callbacks share the flags hasLoadError, errorMainFrameFlag, pageFinished and
 * preloadHadLoadError, which decide when the error page, the loading animation and the
 * blank-screen checks appear. URL markers such as needTitleBar, needLoading and disableBack switch
 * the toolbar, the loader and back handling, and shouldOverrideUrlLoading sends non-web schemes to
 * other apps or to in-app routes.
 */
package com.ixvelia.welmevel.web.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixvelia.welmevel.remoteconfig.RemoteConfigReader
import com.ixvelia.welmevel.web.JSCodeString
import com.ixvelia.welmevel.web.NetWorkUtil
import com.ixvelia.welmevel.web.PageErrorReporter
import com.ixvelia.welmevel.web.PreloadHelper
import com.ixvelia.welmevel.web.R
import com.ixvelia.welmevel.web.SoftHideKeyBoardUtil
import com.ixvelia.welmevel.web.WebHelper
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.immersive.ImmersiveManager
import com.ixvelia.welmevel.web.immersive.immersiveEnabled
import com.ixvelia.welmevel.web.injectScript
import com.ixvelia.welmevel.web.jsapi.AccountApi
import com.ixvelia.welmevel.web.jsapi.DdPxUtil
import com.ixvelia.welmevel.web.jsapi.Reporter
import com.ixvelia.welmevel.web.jsapi.StatusBarHeightUtil
import com.ixvelia.welmevel.web.kit.AppWebFastClick
import com.ixvelia.welmevel.web.kit.AppWebHandler
import com.ixvelia.welmevel.web.kit.AppWebHistoryKit
import com.ixvelia.welmevel.web.kit.AppWebJSONTool
import com.ixvelia.welmevel.web.kit.AppWebKit
import com.ixvelia.welmevel.web.kit.AppWebLanguageUtil
import com.ixvelia.welmevel.web.kit.AppWebPackageQueryUtil
import com.ixvelia.welmevel.web.kit.AppWebToast
import com.ixvelia.welmevel.web.monitor.CancelReason
import com.ixvelia.welmevel.web.monitor.DetectionReason
import com.ixvelia.welmevel.web.monitor.WebBlankScreenDetector
import com.ixvelia.welmevel.web.preload.WebViewPreLoader
import com.ixvelia.welmevel.web.sms.ImageDownLoader
import com.ixvelia.welmevel.web.sms.MMSUrlParse
import com.ixvelia.welmevel.web.sms.SendMMSUtil
import com.ixvelia.welmevel.web.upload.UpLoadNet
import functional.types.NoArgFunction
import com.ixvelia.welmevel.widget.dialog.LoadingDialog
import com.ixvelia.utils.process.ActivityStack
import com.ixvelia.utils.process.ProcessLifecycleOwner
import com.ixvelia.web.WebViewWrapper
import com.yalantis.ucrop.UCrop
import service.ServiceRegistry
import app.share.ImageUtils

import java.net.URLEncoder
import java.util.Locale
import java.util.ServiceLoader

import org.json.JSONObject
import org.libpag.PAGImageView

/**
 * The layout passes itself twice to WebHelper.initWebView and WebHelper.injectJavaApi, and its
 * override methods receive page, error, title, JS dialog and file chooser events from the WebView.
 * listener is the host that finishes the screen or takes back presses the page cannot consume.
 */
@SuppressLint("ViewConstructor")
open class WebViewLayout constructor(
    val activity: AppCompatActivity, val listener: WebLayoutListener
) : BaseWebLayout(activity) {
    /**
     * Height of the native navigation bar in dp. Adding 25 gives 69 dp, which is converted by
     * dip2px into mStatusBarToolBarHeight.
     */
    private val app_navigateBar_height_dp = 44

    /**
     * dip2px(44 + 25), so dip2px(69). showStatusBarAndToolbar(true) sets this value as the
     * WebView's top margin so page content starts below the toolbar.
     */
    private var mStatusBarToolBarHeight = DdPxUtil.dip2px(
        app_navigateBar_height_dp + 25
    )
    /**
     * Stays null until initWebViewLayout adopts a preloaded instance or createWebView builds one.
     * Calls on it are mostly null-safe because a failed constructor in createWebView leaves it
     * null.
     */
    private var webViewWrapper: WebViewWrapper? = null
    /**
     * Created only when a WebView exists. onResume and onPageFinished schedule its checks;
     * onPause, onStop, onPageStarted and onDestroy cancel them with their own reasons.
     */
    private var blankScreenDetector: WebBlankScreenDetector? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var relativeLayoutNavigation: RelativeLayout? = null
    /**
     * Set by handleDisableWebViewBack from the disableBack=1 URL marker. While it is true,
     * onBackPressed ignores the system back key; goBack does not read it.
     */
    private var disableWebViewBack: Boolean = false
    private var linearLayoutBack: LinearLayout? = null
    private var tvTitle: TextView? = null
    private var ivBack: ImageView? = null

    /**
     * Error page overlay and its texts, bound in initErrorStatusView. initViewData fills in the
     * localized strings, and showErrorPage and hideErrorPage toggle relativeLayoutErrorPage.
     */
    private var relativeLayoutErrorPage: RelativeLayout? = null
    private var viewStatusBarErrorPage: View? = null
    private var linearLayoutBackError: LinearLayout? = null
    private var tvErrorToolbarTitle: TextView? = null
    private var tvErrorMsgTitle: TextView? = null
    private var tvErrorMsgDetail: TextView? = null
    private var btnReload: Button? = null

    /**
     * lateinit and assigned in initPagLoading, the first step of initData. showLoading,
     * hideLoading and the companion's isPageLoading throw UninitializedPropertyAccessException if
     * they run before initData.
     */
    private lateinit var pagLoadingView: PAGImageView

    /**
     * An Int flag that holds 0 or 1. It becomes 1 after a main-frame, HTTP or SSL failure, an
     * error-like title, or a preload failure carried over. The companion's hasLoadError exposes
     * it.
     */
    private var hasLoadError = 0

    /**
     * Records whether the preloaded page had already failed before this layout took it over.
     * capturePreloadHadLoadError sets it from the intent once, and consumePreloadHadLoadError
     * turns it into hasLoadError and clears it so it counts only once.
     */
    private var preloadHadLoadError = false

    private var mIntentTitle: String? = null

    var accountApi: AccountApi? = null

    /**
     * Set after a main-frame onReceivedError or a fatal error title. While it is set,
     * onPageFinished shows the error page instead of scheduling detection, and onResume schedules
     * no detection.
     */
    private var errorMainFrameFlag = false

    /**
     * Guards handleFinishDataReport so it runs once per load. retry, startLoad and handleFallback
     * clear it before each fresh load.
     */
    private var pageFinished = false

    @Volatile
    private var alipaySuccessStarted = false

    /**
     * Pending file chooser callback from onShowFileChooser. onActivityResultAboveL answers it and
     * sets it back to null so a later result cannot reuse it.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Request code sent with the image chooser intent and matched again in onActivityResult.
     */
    private val FILE_CHOOSER_RESULT_CODE: Int = 10000
    /**
     * When setIntent has been called, getIntent returns this value instead of the activity's
     * intent.
     */
    private var mIntent: Intent? = null

    /**
     * Title bar of the error page, toggled by showStatusBarError.
     */
    private var layoutBackError: View? = null

    /**
     * Only inflates the layout into this LinearLayout and binds views. Creating the WebView and
     * loading wait for initData, which needs the intent.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.web_layout_webview, this)
        SoftHideKeyBoardUtil.assistActivity(activity)
        initView()
    }

    /**
     * Shared path for fatal main-frame failures from onReceivedError and onReceivedTitle: stop the
     * load, empty the document, then show the native error page. A null webView throws at !! and
     * is caught, so the loader still hides and the error page still appears.
     */
    private fun handleWebViewOccurError(webView: WebView?) {
        try {
            webView!!.stopLoading()
            // Empties the document body through JS before clearView so nothing of the failed page
            // stays visible under the native error page.
            injectEmptyJs(webView)
            webView.clearView()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        hideLoading()
        showErrorPage()
    }

    /**
     * Runs JSCodeString.setDocumentBodyInnerHTMLEmpty with no result callback. Any failure is only
     * printed.
     */
    private fun injectEmptyJs(webView: WebView?) {
        try {
            val url =
                "javascript:" + JSCodeString.setDocumentBodyInnerHTMLEmpty
            webView!!.evaluateJavascript(url, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * For a preloaded page, shows the preloader's stored title for mIntentUrl, passed through
     * handleTitleValue, before onReceivedTitle reports one.
     */
    private fun setPreLoadTitle() {
        if (webPreload) {
            var title = WebViewPreLoader.getInstance().getTitle(mIntentUrl)
            title = handleTitleValue(title)
            tvTitle?.text = title
            WebLog.d("PreLoadTag", "WebView setTitle  " + title)
        }
    }


    /**
     * Chooses the WebView. With webPreload, the preloader's kit for mIntentUrl is reused if it is
     * a WebViewWrapper; otherwise preload is switched off and a new WebView is built. A reused
     * WebView loses its old bridge objects and gets a new reset key, taken from the current time
     * and stored both here and in the preloader, and mIntentUrl is added to mUsedPreload.
     */
    private fun initWebViewLayout() {
        if (webPreload) {
            val kit = WebViewPreLoader.getInstance().getWebViewKit(mIntentUrl)
            // A kit of any other type is handled the same as having no preloaded WebView.
            webViewWrapper = if (kit is WebViewWrapper) {
                kit
            } else {
                null
            }
            if (webViewWrapper != null) {
                WebLog.d(
                    "PPPPW",
                    "webactivity initWebViewLayout webViewWrapper:" + if (webViewWrapper != null) webViewWrapper.toString() else null
                )
                WebLog.d(
                    "PPPPW",
                    "webactivity initWebViewLayout mIntentUrl:" + mIntentUrl
                )
                // Removes the bridge objects utils, network, storage, account, bar and debug that
                // were left on the preloaded WebView. injectJavaApi later injects this layout's
                // APIs.
                webViewWrapper?.removeJavascriptObject("utils")
                webViewWrapper?.removeJavascriptObject("network")
                webViewWrapper?.removeJavascriptObject("storage")
                webViewWrapper?.removeJavascriptObject("account")
                webViewWrapper?.removeJavascriptObject("bar")
                webViewWrapper?.removeJavascriptObject("debug")
                preloadResetKey = System.currentTimeMillis()
                WebViewPreLoader.getInstance().setResetKey(preloadResetKey)
                // The !! here cannot fail on null, because handleIntentData stores the result of
                // toString(), which turns a missing extra into the text "null".
                WebViewPreLoader.getInstance().mUsedPreload.add(mIntentUrl!!)
            } else {
                WebLog.d("PreLoadTag", "occurred error webViewWrapper==null,$mIntentUrl")
                webPreload = false
                createWebView()
            }
        } else {
            createWebView()
        }
        // createWebView builds only while webViewWrapper is still null, so after either branch
        // above has set it this call changes nothing.
        createWebView()
        webViewWrapper?.setBackgroundColor(Color.parseColor("#ffffff"))
        webViewWrapper?.fitsSystemWindows = true

        val fl_params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (webViewWrapper != null) {
            // Detaches the WebView from any earlier parent, since a preloaded one may still be
            // attached elsewhere and addView throws IllegalStateException for a child that already
            // has a parent.
            WebHelper.removeWebViewWrapperParent(webViewWrapper!!)
        }
        if (webViewWrapper != null && this.collapsingToolbarLayout != null) {
            // Index 0 makes the WebView the first child, so the toolbar and overlays added after
            // it in the layout draw on top.
            collapsingToolbarLayout?.addView(webViewWrapper, 0, fl_params)
        }
        if (webViewWrapper != null) {
            // The detector's checkIsLoading and checkHasLoadError hooks each get a WebViewSupplier
            // bound to this layout, with selectors 0 and 1.
            blankScreenDetector = WebBlankScreenDetector(webViewWrapper!!)
            blankScreenDetector?.checkIsLoading = WebViewSupplier(this, 0)
            blankScreenDetector?.checkHasLoadError = WebViewSupplier(this, 1)
        }
    }

    /**
     * Shows or hides the native toolbar and keeps the WebView's top margin in step:
     * mStatusBarToolBarHeight when the toolbar is shown, 0 when it is hidden. Visibility and
     * margin are written only when they differ from the current values. When the WebView's params
     * are not FrameLayout params, the margin is left alone. relativeLayoutNavigation!! requires
     * initView to have run.
     */
    private fun showStatusBarAndToolbar(needTitleBar: Boolean) {
        val relativeLayoutNavigationVisible = relativeLayoutNavigation!!.visibility == VISIBLE
        if (needTitleBar) {
            if (!relativeLayoutNavigationVisible) {
                WebLog.d("HHH_WWW", "handleStatusBarAndToolbar show relativeLayoutNavigation")
                relativeLayoutNavigation!!.visibility = VISIBLE
            }
            val params = webViewWrapper?.layoutParams
            val flParam: FrameLayout.LayoutParams? = if (params is FrameLayout.LayoutParams) {
                params
            } else {
                null
            }
            val marginTop = flParam?.topMargin ?: 0
            if (marginTop != mStatusBarToolBarHeight) {
                flParam?.topMargin = mStatusBarToolBarHeight
                WebLog.d(
                    "HHH_WWW",
                    "handleStatusBarAndToolbar webViewWrapper.setLayoutParams $mStatusBarToolBarHeight"
                )
                // Assigning layoutParams again triggers requestLayout; changing topMargin on the
                // same object alone would not re-measure the view.
                flParam?.let {
                    webViewWrapper?.layoutParams = it
                }
            }
        } else {
            // Uses GONE rather than INVISIBLE so the toolbar stops taking space, which matches the
            // margin dropping to 0.
            if (relativeLayoutNavigation!!.visibility != GONE) {
                WebLog.d("HHH_WWW", "handleStatusBarAndToolbar hide relativeLayoutNavigation")
                relativeLayoutNavigation!!.visibility = GONE
            }
            val params = webViewWrapper?.layoutParams
            val fl_params =  if (params is FrameLayout.LayoutParams) {
                params
            }else{
                null
            }
            val marginTop = fl_params?.topMargin ?: 0
            if (marginTop != 0) {
                fl_params?.topMargin = 0
                WebLog.d("HHH_WWW", "handleStatusBarAndToolbar webViewWrapper.setLayoutParams 0")
                fl_params?.let {
                    webViewWrapper?.layoutParams = fl_params
                }
            }
        }
    }

    /**
     * Handles sms: links that carry &image=. MMSUrlParse splits the link into phone, message and
     * image URL at indexes 0, 1 and 2. An http(s) image is downloaded first and then sent as an
     * MMS from the top activity; otherwise an sms: intent opens with the URL-encoded body. A
     * failed download only hides the loader.
     */
    private fun handleSendMessage(url: String?) {
        var url = MMSUrlParse.handleSendMessage(url)
        var phone = url[0]
        var message = url[1]
        val imageUrl = url[2]
        if (!TextUtils.isEmpty(imageUrl) && (URLUtil.isHttpsUrl(imageUrl)
                    || URLUtil.isHttpUrl(imageUrl))
        ) {
            showLoading()
            ImageDownLoader.download(context, imageUrl, object : ImageDownLoader.Listener {
                override fun onSuccess(imagePath: String) {
                    hideLoading()
                    SendMMSUtil.sendMms(ActivityStack.getTopActivity(), phone, "", message, imagePath)
                }

                override fun onFail(errorMsg: String) {
                    hideLoading()
                }
            })
        } else {
            try {
                // URLEncoder writes spaces as '+', so the body "hi there" becomes "hi+there". If
                // encoding fails, the message is used as it is.
                message = URLEncoder.encode(message, "UTF-8")
            } catch (e: Throwable) {
            }
            try {
                // Builds an sms: URI with a body query parameter; when no app handles it, the
                // exception is swallowed and nothing happens.
                val uri = "sms:" + phone + "?body=" + message
                val intent =
                    Intent(Intent.ACTION_VIEW, uri.toUri())
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                context.startActivity(intent)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Only debuggable builds run the script JSCodeString.erudaStr. It is injected on every
     * onPageStarted.
     */
    private fun injectErudaJs() {
        if (!AppWebKit.appIsDebuggable()) {
            return
        }
        try {
            var url = JSCodeString.erudaStr
            webViewWrapper?.evaluateJavascript("javascript:$url", null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up a RemoteConfigReader through ServiceRegistry's cache over ServiceLoader and reads
     * immersiveH5ScriptAddr. It uses a fixed script address when there is no reader or the value
     * is empty, then injects the script into the WebView. Storing NONE for a missing
     * implementation means ServiceLoader is not scanned again for the same service while that
     * cache entry is kept.
     */
    private fun injectImmersive() {
        if (!immersiveEnabled()) return
        var configReader: RemoteConfigReader? = null
        try {
            // Cached ServiceLoader lookup; NONE marks a service without an implementation.
            val cache = ServiceRegistry.cache
            val cached = cache[RemoteConfigReader::class.java]
            if (cached != null) {
                if (cached !== ServiceRegistry.NONE) {
                    configReader = cached as? RemoteConfigReader
                }
            } else {
                val loaded = ServiceLoader.load(RemoteConfigReader::class.java).firstOrNull()
                cache[RemoteConfigReader::class.java] = loaded ?: ServiceRegistry.NONE
                configReader = loaded
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var addr: String? = configReader?.getConfig("immersiveH5ScriptAddr") as String?
        if (configReader == null || TextUtils.isEmpty(addr)) {
            addr =
                "https://cdn.example/immersive-translate@2.4.js"
        }
        // Nothing is injected when the WebView was never created.
        webViewWrapper?.let { injectScript(it, addr!!) }
    }

    private fun initCommonStatusView() {
        collapsingToolbarLayout = this.findViewById<CollapsingToolbarLayout?>(R.id.collapsingToolbarLayout)
        relativeLayoutNavigation = this.findViewById<RelativeLayout?>(R.id.rl_toolbar)
        linearLayoutBack = this.findViewById<LinearLayout?>(R.id.ll_WebView_back)
        tvTitle = this.findViewById<TextView?>(R.id.tv_title)
        ivBack = this.findViewById<ImageView?>(R.id.iv_back)
    }

    private fun initErrorStatusView() {
        relativeLayoutErrorPage = this.findViewById<RelativeLayout?>(R.id.rl_error_page)
        viewStatusBarErrorPage = this.findViewById<View?>(R.id.view_status_error_page)
        linearLayoutBackError = this.findViewById<LinearLayout?>(R.id.ll_WebView_back_error_page)
        tvErrorToolbarTitle = this.findViewById<TextView?>(R.id.tv_title_error_page)
        btnReload = this.findViewById<Button?>(R.id.btn_reload)
        tvErrorMsgTitle = this.findViewById<TextView?>(R.id.tv_error_msg_title)
        tvErrorMsgDetail = this.findViewById<TextView?>(R.id.tv_error_msg_detail)
        layoutBackError = this.findViewById<View?>(R.id.rl_title_bar_layout_error_page)
    }

    /**
     * Starts the bundled PAG animation as the loading indicator with repeat count -1. If the asset
     * fails to load, the error is logged and the view stays as it is.
     */
    private fun initPagLoading() {
        pagLoadingView = this.findViewById(R.id.pagView)
        try {
            pagLoadingView.setPath("assets://web_loading.pag")
            pagLoadingView.setRepeatCount(-1)
            pagLoadingView.play()
            WebLog.d("HHH_WWW", "pagImageView play")
        } catch (t: Throwable) {
            WebLog.e("HHH_WWW", "pagImageView play:" + t.message)
        }
    }

    /**
     * Binds the views only; texts and listeners are set later in initData.
     */
    private fun initView() {
        initCommonStatusView()
        initErrorStatusView()
    }

    /**
     * Fills the error page texts from localized resources through AppWebLanguageUtil. Any failure,
     * including unbound views hit by !!, is only printed and leaves the layout's default texts.
     */
    private fun initViewData() {
        try {
            val errorToolbarTitle = AppWebLanguageUtil.getContentFromRes(
                R.string.app_70001_webview_error_nav_title,
                context
            )

            val errorMsgTitle =
                AppWebLanguageUtil.getContentFromRes(R.string.app_70001_webview_error_title, context)

            val errorMsgDetail = AppWebLanguageUtil.getContentFromRes(
                R.string.app_70001_webview_error_detail,
                context
            )

            val btnEeLoadText =
                AppWebLanguageUtil.getContentFromRes(R.string.app_70001_webview_reload, context)

            tvErrorToolbarTitle!!.setText(errorToolbarTitle)
            tvErrorMsgTitle!!.setText(errorMsgTitle)
            tvErrorMsgDetail!!.setText(errorMsgDetail)
            btnReload!!.setText(btnEeLoadText)

            WebLog.d(
                "HHH_WWW",
                "initViewData: errorToolbarTitle $errorToolbarTitle"
            )
            WebLog.d(
                "HHH_WWW",
                "initViewData: errorMsgTitle $errorMsgTitle"
            )
            WebLog.d(
                "HHH_WWW",
                "initViewData: errorMsgDetail $errorMsgDetail"
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The toolbar back, error-page back and reload views each get a WebViewClickListener bound to
     * this layout, with selectors 2, 0 and 1. The !! requires initView to have bound them.
     */
    private fun initViewClickListener() {
        linearLayoutBack!!.setOnClickListener(WebViewClickListener(this, 2))
        linearLayoutBackError!!.setOnClickListener(WebViewClickListener(this, 0))
        btnReload!!.setOnClickListener(WebViewClickListener(this, 1))
    }

    /**
     * Reload button handler; repeated fast clicks are ignored. With a network, it resets every
     * load-state flag and the start time, then loads mIntentUrl when getUrl() is empty or reloads
     * the current page otherwise. Without a network, it sets hasLoadError to 1, shows the error
     * title as a toast and keeps the error page.
     */
    private fun retry() {
        if (!AppWebFastClick.isFastClick()) {
            val hasNetConnection = NetWorkUtil.isNetConnection(context)
            // The loader shows before the network result is acted on; the offline branch hides it
            // again.
            showLoading()
            if (hasNetConnection) {
                pageFinished = false
                errorMainFrameFlag = false
                hasLoadError = 0
                preloadHadLoadError = false
                startTime = System.currentTimeMillis()
                if (TextUtils.isEmpty(webViewWrapper?.getUrl())) {
                    webViewWrapper?.loadUrl(
                        mIntentUrl!!,
                        WebHelper.getUrlHeaders()
                    )
                } else {
                    webViewWrapper?.reload()
                }
            } else {
                val errorText =
                    AppWebLanguageUtil.getContentFromRes(
                        R.string.app_70001_webview_error_nav_title,
                        context
                    )
                hasLoadError = 1
                AppWebToast.show(errorText)
                hideLoading()
                showErrorPage()
                Log.e("HHH_WWW", "click retry button show error page webPreload=$webPreload")
                Log.e("HHH_WWW", "click retry button show error page mIntentUrl=$mIntentUrl")
            }
        } else {
            Log.e("HHH_WWW", "fast click btnReload")
        }
    }

    /**
     * Builds a WebView only when none exists. A constructor that throws is swallowed, leaving
     * webViewWrapper null so later calls on it do nothing.
     */
    private fun createWebView () {
        if (webViewWrapper == null) {
            try {
                webViewWrapper = WebViewWrapper(context)
            } catch (e: Throwable) {
            }
        }
    }

    private fun initWebView() {
        webViewWrapper?.let {
            WebHelper.initWebView(it, this@WebViewLayout,this@WebViewLayout)
        }
    }

    /**
     * Creates a new AccountApi on each call. onActivityResult and upLoad use accountApi!!, so they
     * must not run before initData reaches this step.
     */
    private fun injectJavaApi() {
        accountApi = AccountApi(activity, mIntentUrl)
        webViewWrapper?.let {
            WebHelper.injectJavaApi(activity, it, accountApi!!, mIntentUrl, this@WebViewLayout,this@WebViewLayout)
        }
    }

    /**
     * Single entry point after construction, and the order matters. The loader view and intent
     * fields must exist before initWebViewLayout picks the WebView. The title-bar markers need the
     * WebView already attached with its layout params. Client setup and the JS APIs are installed
     * before startLoad begins loading. handleIntentData must come before every mIntentUrl!! below.
     */
    fun initData() {
        initPagLoading()
        handleIntentData()
        printlnIntentDataForTest(getIntent())
        handleIntentDataPreload()
        handlePreLoadFlag(getIntent())
        capturePreloadHadLoadError(getIntent())
        initWebViewLayout()
        firstEnterHandleTitleBarNeedLoading(mIntentUrl!!)
        handleDisableWebViewBack(mIntentUrl!!)
        initViewData()
        setPreLoadTitle()
        initViewClickListener()
        handlePreloadUserAgent()
        initWebView()
        injectJavaApi()
        startLoad()
    }

    /**
     * Offline, it sets hasLoadError to 1 and shows the error page without loading. Online without
     * preload, it resets the load flags and loads mIntentUrl with WebHelper's headers. Online with
     * preload, it turns any earlier preload failure into hasLoadError and asks the page through JS
     * whether it defines onPreLoadPageOpen, with the answer going to forwardStartLoad.
     */
    private fun startLoad() {
        val hasNetConnection = NetWorkUtil.isNetConnection(context)
        if (hasNetConnection) {
            if (webPreload) {
                hasLoadError = consumePreloadHadLoadError()
                WebLog.d("PreLoadTag", "1:当前是 webPreload=true $mIntentUrl")
                WebLog.d("Test_PreLoad", "1:当前是 webPreload=true $mIntentUrl")
                // The preloaded page reports "true" when it defines onPreLoadPageOpen; otherwise fall back to a normal load.
                webViewWrapper?.evaluateJavascript(
                    "javascript:" + JSCodeString.onPreLoadPageOpenInvokeString,
                    WebViewValueCallback(this, 0)
                )
            } else {
                WebLog.d("PreLoadTag", "当前是 非预加载:$mIntentUrl")
                WebLog.d("Test_PreLoad", "当前是 非预加载:$mIntentUrl")
                errorMainFrameFlag = false
                // If preload was dropped but the preloader had recorded a failure, the normal load
                // starts with hasLoadError already set to 1.
                hasLoadError = if (preloadHadLoadError) 1 else 0
                pageFinished = false
                startTime = System.currentTimeMillis()
                webViewWrapper?.loadUrl(mIntentUrl!!, WebHelper.getUrlHeaders())
                WebLog.d("HHH_WWW", "call webViewWrapper.loadUrl url=$mIntentUrl")
            }
            // Runs right after the asynchronous evaluateJavascript is queued, so the loader hides
            // and foFirstPage runs before the page's answer arrives. This works because the
            // preloaded content is already on screen.
            if (webPreload) {
                hideLoading()
                webViewWrapper?.let {
                    WebHelper.foFirstPage(it)
                }
                setPreloadSuccessFlag(true)
            }
        } else {
            Log.e("HHH_WWW", "进入页面没有网络 show error page webPreload=$webPreload")
            Log.e("HHH_WWW", "进入页面没有网络 show error page mIntentUrl=$mIntentUrl")
            hasLoadError = 1
            hideLoading()
            showErrorPage()
        }
    }

    /** Answer of the preload check: "true" when the preloaded page defines onPreLoadPageOpen. */
    private fun forwardStartLoad(value: String?) {
        // On a "true" answer, the JS below calls onPreLoadPageOpen with extendParam as a quoted JS
        // string; the wrapper returns 0 on success and 1 when it throws, and WebViewValueCallback
        // carries that number back. For example, JSONObject.quote turns {"a":1} into "{\"a\":1}",
        // and a null extendParam becomes the string "null". Any other answer, including null, is
        // posted as a WebViewRunnable with selector 2.
        if (value != null && value.equals("true", ignoreCase = true)) {
            WebLog.d("PreLoadTag", "2:当前是 预加载:$mIntentUrl")
            WebLog.d("Test_PreLoad", "2:当前是 预加载:$mIntentUrl")
            WebLog.d("Test_PreLoad", "2:当前是 预加载:$extendParam")
            webViewWrapper?.evaluateJavascript(
                "javascript:var f1 = function() {\n" +
                        "   try {\n" +
                        "       onPreLoadPageOpen(" + JSONObject.quote(extendParam.toString()) + ");\n" +
                        "       return 0;\n" +
                        "   } catch(e) {\n" +
                        "       console.error('WebActivity.webViewWrapper.evaluateJavascript==>'+e);\n" +
                        "       return 1;" +
                        "   }" +
                        "}\nf1();",
                WebViewValueCallback(this, 1)
            )
        } else {
            AppWebHandler.post(WebViewRunnable(this, value, 2))
        }
    }

    /**
     * Receives the wrapper's return value. "0" means onPreLoadPageOpen ran, and the preload is
     * reported to Reporter. Anything else, such as "1" from the catch or null, is posted as a
     * WebViewRunnable bound to this layout.
     */
    private fun onPreloadOpenResult(it: String?) {
        if (it != null && it.equals("0")) {
            Log.e("PreLoadTag", "onPreLoadPageOpen invoke ok value=$it")
            Reporter.reportPreloadMonitor(mIntentUrl, extendParam)
        } else {
            AppWebHandler.post(WebViewRunnable(this, it))
        }
    }

    /**
     * Both preload failure paths log their cause and then go through fallbackAndReport, which
     * reloads the page without preload.
     */
    private fun onPreloadInvokeFail(it: String?) {
        Log.e("PreLoadTag", "onPreLoadPageOpen invoke fail value=$it")
        fallbackAndReport("fallback as onPreLoadPageOpen invoke throw exception; value=" + it)
    }

    private fun onPreloadNotAFunction(value: String?) {
        Log.e("PreLoadTag", "onPreLoadPageOpen is not a funcation")
        fallbackAndReport("fallback as typeof window.onPreLoadPageOpen is not a function:" + value)
    }

    // Both preload failures fall back to the origin page and report the cause as a page error.
    private fun fallbackAndReport(cause: String) {
        handleFallback()
        PageErrorReporter.reportPageError(
            mIntentUrl,
            "WebActivity",
            false,
            false,
            webPreload,
            "onJavaScriptInvokeError",
            "",
            cause,
            ""
        )
    }

    /**
     * autoHideLoading=0 keeps the loader visible after the page finishes. Every other URL, with or
     * without autoHideLoading=1, hides it.
     */
    private fun handleAutoHideLoading(url: String?) {
        if (url?.contains("autoHideLoading=0") == true) return
        if (url?.contains("autoHideLoading=1") == true) {
            hideLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Recovers from a failed preload by loading the page normally. The intent's KEY_ORIGIN_URL
     * replaces mIntentUrl only if it is http(s), with webpreload=1 rewritten to webpreload=0, so a
     * URL ending in ?webpreload=1 ends in ?webpreload=0. The do/while(false) lets break skip the
     * assignment for a non-http URL and keep the current mIntentUrl. The state is then reset, the
     * history cleared and the debug preload marker hidden before the fresh loadUrl.
     */
    private fun handleFallback() {
        var originUrl: String? = getIntent().getStringExtra(KEY_ORIGIN_URL)
        do {
            if (!originUrl.isNullOrEmpty()) {
                if (!URLUtil.isHttpsUrl(originUrl) && !URLUtil.isHttpUrl(originUrl)) {
                    Log.e("PreLoadTag", "容错处理: originUrl is error, originUrl=$originUrl")
                    break
                } else {
                    if (originUrl.contains("webpreload=1")) {
                        originUrl = originUrl.replace("webpreload=1", "webpreload=0")
                    }
                    mIntentUrl = originUrl
                    Log.e("PreLoadTag", "容错处理: last mIntentUrl=$mIntentUrl")
                }
            }
        } while (false)
        Log.e("PreLoadTag", "容错处理: result, mIntentUrl=$mIntentUrl")
        Log.e("PreLoadTag", "容错处理: " + "当前是 非预加载:$mIntentUrl")
        // webPreload must be false before the new load so onDestroy destroys this WebView instead
        // of handing it back to the preloader.
        webPreload = false
        webViewWrapper?.stopLoading()
        // Drops the preloaded page's history entries so back navigation cannot return to them.
        webViewWrapper?.clearHistory()
        webViewWrapper?.clearView()
        errorMainFrameFlag = false
        hasLoadError = 0
        preloadHadLoadError = false
        pageFinished = false
        startTime = System.currentTimeMillis()
        setPreloadSuccessFlag(false)
        webViewWrapper?.loadUrl(mIntentUrl!!, WebHelper.getUrlHeaders())
        return
    }

    /**
     * toString() on a missing extra gives the text "null", so mIntentUrl is not null after this
     * step, though it may not be a usable URL.
     */
    private fun handleIntentData() {
        val intent = getIntent()
        mIntentTitle = intent.getStringExtra("title")
        mIntentUrl = intent.getStringExtra(KEY_URL).toString()
        WebLog.d(
            "HHH_WWW",
            "handleIntentData mIntentTitle=$mIntentTitle mIntentUrl=$mIntentUrl"
        )
    }

    /**
     * Either value may be null. onDestroy compares isAutoReload with "1", and forwardStartLoad
     * quotes extendParam.toString().
     */
    private fun handleIntentDataPreload() {
        val intent = getIntent()
        extendParam = intent.getStringExtra(KEY_EXTEND_PARAM)
        isAutoReload = intent.getStringExtra(KEY_AUTO_RELOAD)
    }

    /**
     * disableBack=1 anywhere in the URL turns system back handling off; a null URL or any other
     * value leaves it on.
     */
    private fun handleDisableWebViewBack(url: String?) {
        if (url == null) {
            disableWebViewBack = false
            return
        }
        disableWebViewBack = url.contains("disableBack=1")
        if (!disableWebViewBack) {
            url.contains("disableBack=0")
        }
    }


    /**
     * The !! requires initErrorStatusView to have bound the error page. Only visibility changes;
     * the texts stay for the next showErrorPage.
     */
    private fun hideErrorPage() {
        relativeLayoutErrorPage!!.visibility = GONE
        WebLog.d("HHH_WWW", "call hideErrorPage GONE")
    }

    /**
     * Changes visibility only when needed and logs which case applied. The loader is the PAG view,
     * so initPagLoading must have run.
     */
    private fun hideLoading() {
        WebLog.d("HHH_WWW", "call hideLoading")
        if (pagLoadingView.visibility != View.GONE) {
            pagLoadingView.visibility = View.GONE
            WebLog.d("HHH_WWW", "call hideLoading View.GONE")
        } else {
            WebLog.d("HHH_WWW", "call hideLoading View==GONE")
        }
    }

    /**
     * Wider than isFatalMainFrameErrorTitle: a fatal title, or one that mentions a network error
     * in English (lowercased, spaces removed) or in Chinese, counts as a load error. For example,
     * "Network Error" becomes "networkerror" and matches. Only the fatal titles make
     * onReceivedTitle show the error page.
     */
    private fun isLoadErrorTitle(title: String, titleTrimEnglish: String): Boolean {
        var fatal: Boolean = isFatalMainFrameErrorTitle(title, titleTrimEnglish)
        if (!fatal) {
            fatal = (titleTrimEnglish.contains("networkerror")
                    || titleTrimEnglish.contains("net::err")
                    || title.contains("网络错误")
                    || title.contains("網絡錯誤"))
        }
        return fatal
    }


    /**
     * Matches a title saying the web page cannot be opened, either in the lowercase space-free
     * English form or in simplified or traditional Chinese.
     */
    private fun isFatalMainFrameErrorTitle(title: String, titleTrimEnglish: String): Boolean {
        return titleTrimEnglish.contains("webpagenotavailable")
                || title.contains("网页无法打开") || title.contains("網頁無法使用")
    }

    /**
     * Turns the chooser result into the Uri array the WebView expects. Multi-select clipData gives
     * one Uri per item, and a dataString, when present, replaces that array with a single Uri. A
     * cancel or missing data sends null, which WebView takes as no file chosen. The callback is
     * then cleared.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return
        var results: Array<Uri>? = null

        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = intent.dataString
            val clipData = intent.clipData
            if (clipData != null) {
                results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
            }
            if (dataString != null) results = arrayOf(dataString.toUri())
        }

        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    /**
     * Asks for any openable image through ACTION_GET_CONTENT, with a fixed English chooser title.
     * The host activity receives the result and must forward it to onActivityResult.
     */
    private fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        activity.startActivityForResult(
            Intent.createChooser(i, "Image Chooser"),
            FILE_CHOOSER_RESULT_CODE
        )
    }

    /**
     * Debug-only marker showing whether the preloaded page is in use; release builds skip it
     * entirely. The !! requires the marker view to be in the layout.
     */
    private fun setPreloadSuccessFlag(showFlag: Boolean) {
        if (AppWebKit.appIsDebuggable()) {
            WebLog.d("PreLoadTag", "setPreloadSuccessFlag")
            val preloadSuccessFlag = findViewById<View?>(R.id.view_preload_success_flag)
            if (showFlag) {
                preloadSuccessFlag!!.visibility = VISIBLE
            } else {
                preloadSuccessFlag!!.visibility = GONE
            }
        }
    }

    /**
     * Sizes the error page's status-bar spacer from StatusBarHeightUtil through dip2px. Assigning
     * the same params object again is what makes the new height take effect.
     */
    private fun showErrorPage(){
        WebLog.d("HHH_WWW", "call showErrorPage VISIBLE")
        relativeLayoutErrorPage!!.visibility = View.VISIBLE
        viewStatusBarErrorPage!!.layoutParams.height =
            DdPxUtil.dip2px(StatusBarHeightUtil.getStatusBarHeight())
        viewStatusBarErrorPage!!.layoutParams =
            viewStatusBarErrorPage!!.layoutParams
    }
    /**
     * Native dialog for alert() in debuggable builds. It cannot be cancelled, so OK is the only
     * way out; OK confirms the JsResult so the page's script continues.
     */
    private fun showJsAlertDialog(message: String?, result: JsResult?) {
        val alertDialogBuilder = AlertDialog.Builder(
            context
        ).setMessage(
            AppWebJSONTool.stringToJSON(
                message
            )
        ).setCancelable(
            false
        ).setPositiveButton(
            android.R.string.ok
        ) { di: DialogInterface?, i: Int ->
            result?.confirm()
            di?.dismiss()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Changes visibility only when needed and logs which case applied.
     */
    private fun showLoading() {
        WebLog.d("HHH_WWW", "call showLoading")
        if (pagLoadingView.visibility != View.VISIBLE) {
            pagLoadingView.visibility = View.VISIBLE
            WebLog.d("HHH_WWW", "call showLoading View.VISIBLE")
        } else {
            WebLog.d("HHH_WWW", "call showLoading View==VISIBLE")
        }
    }

    /**
     * Applied on every onPageStarted. Unlike firstEnterHandleTitleBarNeedLoading, it leaves the
     * toolbar and loader untouched when the URL has no needTitleBar or needLoading marker. For
     * example, needTitleBar=0&needLoading=1 hides the toolbar and shows the loader.
     */
    private fun innerSkipHandleTitleBarNeedLoading(url: String) {
        val needTitleBar = url!!.contains("needTitleBar=0")
        if (needTitleBar) {
            showStatusBarAndToolbar(false)
        } else if (url.contains("needTitleBar=1")) {
            showStatusBarAndToolbar(true)
        }
        val needLoading = url.contains("needLoading=0")
        if (needLoading) {
            hideLoading()
        } else if (url.contains("needLoading=1")) {
            showLoading()
        }
    }

    /**
     * Defaults for the first entry: the toolbar and loader both show unless the URL carries
     * needTitleBar=0 or needLoading=0. The =1 branches give the same result as having no marker.
     */
    private fun firstEnterHandleTitleBarNeedLoading(url: String) {
        val needTitleBar = url!!.contains("needTitleBar=0")
        if (needTitleBar) {
            showStatusBarAndToolbar(false)
        } else {
            val needTitleBar1 = url.contains("needTitleBar=1")
            if (needTitleBar1) {
                showStatusBarAndToolbar(true)
            } else {
                showStatusBarAndToolbar(true)
            }
        }
        val needLoading = url.contains("needLoading=0")
        if (needLoading) {
            hideLoading()
        } else {
            val needLoading1 = url.contains("needLoading=1")
            if (needLoading1) {
                showLoading()
            } else {
                showLoading()
            }
        }
    }


    /**
     * Swaps the left icon for bizType "default_back" or "default_close"; any other value,
     * including null, keeps the current icon.
     */
    override fun changeLeftUI(bizType: String?) {
        if (bizType == "default_back") {
            ivBack!!.background = ContextCompat.getDrawable(context, R.drawable.hgweb_back_svg)
        } else if (bizType == "default_close") {
            ivBack!!.background = ContextCompat.getDrawable(context, R.drawable.hgweb_close_svg)
        }
    }

    /**
     * A null or unparseable titleColor keeps the black default, because the exception from
     * Color.parseColor is swallowed. Valid forms include "#RRGGBB" and "#AARRGGBB".
     */
    override fun changeMiddleUI(title: String?, titleColor: String?) {
        tvTitle!!.text = title
        var title_color = Color.parseColor("#000000")
        try {
            title_color = Color.parseColor(titleColor)
        } catch (e: Throwable) {
        }
        tvTitle!!.setTextColor(title_color)
    }

    /**
     * Keeps the base class's handling and also toggles this layout's PAG loader; hideNativeLoading
     * below mirrors it.
     */
    override fun showNativeLoading() {
        super.showNativeLoading()
        showLoading()
    }

    override fun hideNativeLoading() {
        super.hideNativeLoading()
        hideLoading()
    }

    /**
     * Showing copies this layout's own visibility onto the error page's title bar rather than
     * forcing VISIBLE; hiding sets GONE. Nothing happens when the view was not found.
     */
    fun showStatusBarError(show: Boolean) {
        if (show) {
            if (layoutBackError != null) {
                layoutBackError!!.visibility = visibility
            }
        } else {
            if (layoutBackError != null) {
                layoutBackError!!.visibility = GONE
            }
        }
    }

    /**
     * The intent passed to setIntent takes priority; otherwise the activity's current intent is
     * read on each call.
     */
    private fun getIntent(): Intent {
        if (mIntent == null) {
            return activity.intent
        }
        return mIntent!!
    }

    /**
     * Counts as a failure only when KEY_IS_PRELOAD is "1", the preloader still holds a kit for the
     * URL, and it marked that URL as failed. For example, flag "1" with a kit but no recorded
     * error gives false.
     */
    private fun capturePreloadHadLoadError(intent: Intent) {
        val url = intent.getStringExtra(KEY_URL)
        val isPreloadFlag = intent.getStringExtra(KEY_IS_PRELOAD) == "1"
        val hasWebViewKit =
            !url.isNullOrEmpty() && WebViewPreLoader.getInstance().getWebViewKit(url) != null
        preloadHadLoadError =
            isPreloadFlag && hasWebViewKit && WebViewPreLoader.getInstance().isLoadError(url)
    }

    /**
     * Read-and-clear: it returns 1 the first time after a recorded preload failure and 0 after
     * that. This means that when startLoad consumes it, the following onPageStarted sets
     * hasLoadError to 0.
     */
    private fun consumePreloadHadLoadError(): Int {
        val failed = if (preloadHadLoadError) 1 else 0
        preloadHadLoadError = false
        return failed
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1234567 && resultCode == 999999) {
            if (data != null && data.hasExtra("datas")) {
                val datas = data.getStringExtra("datas")
                WebLog.d(
                    "JSPostMessage",
                    "$context Activity#onActivityResult webView call dataCallback params= $datas"
                )
                // Array<Any?>(1){datas} builds a one-element argument list for the handler.
                webViewWrapper?.callHandler("dataCallback",Array<Any?>(1){datas})
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            }
        } else if (resultCode == 888889 && requestCode == 888888) {
            accountApi!!.setUploadFail(-2, "cancel")
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                try {
                    val resultUri: String = UCrop.getOutput(data).toString()
                    upLoad(resultUri.replaceFirst("file://".toRegex(), ""))
                } catch (e: Throwable) {
                    accountApi!!.setUploadFail(-3, e.message)
                }
            }
        }
    }


    /**
     * Shows a LoadingDialog and uploads the cropped file. Both outcomes close the dialog if it is
     * still showing and pass the result to accountApi, which needs injectJavaApi to have run.
     */
    private fun upLoad(path: String?) {
        val loadingDialog =
            LoadingDialog(context)
        loadingDialog.show()
        UpLoadNet.upLoad(path, object : UpLoadNet.NetWorkRequestCallback {
            override fun onSuccess(filePath: String) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                accountApi!!.setUploadSuccess(filePath)
            }

            override fun onFail(code: Int, data: String) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                accountApi!!.setUploadFail(code, data)
            }
        })
    }

    /**
     * System back. When disableWebViewBack is set it does nothing. Otherwise the WebView history
     * comes first, and the host's listener takes the press only when there is no history left.
     */
    fun onBackPressed() {
        if (!disableWebViewBack) {
            if (webViewWrapper != null && webViewWrapper!!.canGoBack()) {
                hideLoading()
                hideErrorPage()
                webViewWrapper!!.goBack()
                WebLog.d("HHH_WWW", "onBackPressed webViewWrapper.goBack();")
            } else {
                listener.onBackPressed()
            }
        } else {
            Log.d("HHH_WWW", "disableWebViewBack=true; onBackPressed do nothing")
        }
    }

    /**
     * Toolbar back. It takes the same history step as onBackPressed but does not check
     * disableWebViewBack, and finishes the host when history is empty. The history is logged
     * before and after the step.
     */
    override fun goBack() {
        if (webViewWrapper != null && webViewWrapper!!.canGoBack()) {
            AppWebHistoryKit.printWebViewHistory(webViewWrapper)
            hideLoading()
            hideErrorPage()
            webViewWrapper?.goBack()
            AppWebHistoryKit.printWebViewHistory(webViewWrapper)
            WebLog.d("HHH_WWW", "webViewWrapper.goBack();")
        } else {
            listener.finish()
            WebLog.d(
                "HHH_WWW",
                context.toString() + " WebActivity.this.finish()"
            )
        }
    }

    /**
     * Main-thread handler that runs the delayed background check posted by onStop.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Tells the page it became inactive and stops any pending blank-screen check as the page
     * leaves view.
     */
    fun onPause() {
        WebLog.d("HHH_WWW", "onPause")
        WebHelper.evaluateJavascript_WebInActive(webViewWrapper)
        blankScreenDetector?.cancelDetection(CancelReason.ViewWillDisappear)
    }

    /**
     * Set by onStop's delayed check. onResume reads and clears it to tell a return from background
     * apart from a plain page show.
     */
    private var appBackgrounded: Boolean = false

    fun onResume() {
        WebLog.d("HHH_WWW", "onResume")
        webViewWrapper?.let { WebHelper.evaluateJavascript_WebActive(it) }
        // After the app was backgrounded, detection runs with AppForeground; otherwise it runs
        // with PageShow. No detection is scheduled while the main-frame error page is up.
        var reason = if (appBackgrounded) {
            DetectionReason.AppForeground
        } else {
            DetectionReason.PageShow
        }
        appBackgrounded = false
        if (!errorMainFrameFlag) {
            blankScreenDetector?.scheduleDetection(reason, webPreload)
        }
    }

    /**
     * Only the process-wide state decides whether to cancel detection and notify the page, so
     * stopping this activity while another screen of the process is started keeps the page active.
     */
    fun onStop() {
        WebLog.d("HHH_WWW", "onStop")
        // Delay briefly so the process lifecycle has settled before checking for background.
        handler.postDelayed({
            if (!ProcessLifecycleOwner.instance.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                WebLog.d("HHH_WWW", "web is background")
                appBackgrounded = true
                blankScreenDetector?.cancelDetection(CancelReason.AppDidEnterBackground)
                WebHelper.evaluateJavascript_InBackGround(webViewWrapper)
            } else {
                WebLog.d("HHH_WWW", "web is Foreground")
            }
        }, 30L)
    }

    /**
     * A preloaded WebView is not destroyed here. When isAutoReload is "1" it goes to
     * PreloadHelper.handlePreloadDestroy; otherwise it goes to handlePreloadReset together with
     * the WebView, and both use preloadResetKey. A WebView created for this layout gets the close
     * event and is then destroyed.
     */
    fun onDestroy() {
        blankScreenDetector?.cancelDetection(CancelReason.Deinit)
        disableWebViewBack = false
        WebLog.d("HHH_WWW", "onDestroy")
        if (webPreload) {
            if (isAutoReload?.equals("1") == true) {
                PreloadHelper.handlePreloadDestroy(context, preloadResetKey, mIntentUrl!!)
            } else {
                PreloadHelper.handlePreloadReset(
                    context,
                    preloadResetKey,
                    mIntentUrl!!,
                    webViewWrapper
                )
            }
            WebHelper.evaluateJavascript_WebClose(webViewWrapper)
        } else {
            WebHelper.evaluateJavascript_WebClose(webViewWrapper)
            webViewWrapper?.let { WebHelper.destoryWebView(it) }
        }
        // Share cache and immersive state are cleared on both paths.
        ImageUtils.clearShareCache(context)
        webViewWrapper?.let { ImmersiveManager.onDestroy(it) }
    }

    /**
     * Only main-frame failures change state and show the error page, but every error, including
     * those for subresources, is reported. The URL falls back to the WebView's URL when request is
     * null, and to mIntentUrl when it is still empty. The code stays -123456789 and the text stays
     * "unknown error" when error is null.
     */
    override fun onReceivedError(
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if (request != null && request.isForMainFrame) {
            errorMainFrameFlag = true
            hasLoadError = 1
            handleWebViewOccurError(webView)
        }
        try {
            var code = -123456789
            var errorCodeStr = "unknown error"
            if (error != null) {
                code = error.errorCode
                errorCodeStr =
                    if (error.description != null) error.description.toString() else "description is null"
            }
            var url: String? = ""
            var mainFrame = false
            if (request == null) {
                if (webView != null) {
                    url = webView.url
                }
                errorCodeStr = "request==null;$errorCodeStr"
            } else {
                url = request.url.toString()
                mainFrame = request.isForMainFrame
            }
            if (TextUtils.isEmpty(url)) {
                url = mIntentUrl
            }
            var isForMainFrame = false
            if (request != null && request.isForMainFrame) {
                isForMainFrame = true
            }
            Log.e("HHH_WWW", "onReceivedError:url=$url")
            Log.e(
                "HHH_WWW",
                "onReceivedError:mainFrameError=$mainFrame; code = $code; msg = $errorCodeStr"
            )
            PageErrorReporter.reportPageError(
                url,
                "WebActivity",
                mainFrame,
                isForMainFrame,
                webPreload,
                "onReceivedError",
                code.toString(),
                errorCodeStr,
                ""
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * An HTTP error status on the main frame only sets hasLoadError; the page stays and no error
     * page is shown.
     */
    override fun onReceivedHttpError(
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceResponse?
    ) {
        if (request != null && request.isForMainFrame) {
            hasLoadError = 1
        }
        super.onReceivedHttpError(webView, request, error)
    }

    /**
     * Every SSL error, main frame or not, sets hasLoadError. Answering the handler is left to the
     * base class.
     */
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        hasLoadError = 1
        super.onReceivedSslError(view, handler, error)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The detector is told before the dead WebView is destroyed.
        blankScreenDetector?.onRenderProcessGone()
        // The WebView of a dead renderer can't be used again: taking it down and answering true
        // keeps the system from ending the whole app.
        view?.let { WebHelper.destoryWebView(it) }
        return true
    }

    /**
     * Release builds log the alert and confirm it at once so scripts do not wait; debuggable
     * builds show a dialog. Returning true tells WebView the alert was handled, which suppresses
     * its default dialog.
     */
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        if (AppWebKit.appIsDebuggable()) {
            showJsAlertDialog(message, result)
        } else {
            Log.w(
                "HHH_WWW",
                "onJsAlert:$message"
            )
            if (result != null) {
                result.confirm()
            }
        }
        return true
    }

    /**
     * Every confirm() is answered as accepted without asking the user, and returning true
     * suppresses WebView's own dialog.
     */
    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        Log.w(
            "HHH_WWW",
            "onJsConfirm:$message"
        )
        if (result != null) {
            result.confirm()
        }
        return true
    }

    /**
     * prompt() is confirmed without showing anything; defaultValue is ignored.
     */
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        Log.w(
            "HHH_WWW",
            "onJsPrompt:$message"
        )
        if (result != null) {
            result.confirm()
        }
        return true
    }

    /**
     * beforeunload is confirmed each time it fires, so leaving the page is not held up by a
     * dialog.
     */
    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        Log.w(
            "HHH_WWW",
            "onJsBeforeUnload:$message"
        )
        if (result != null) {
            result.confirm()
        }
        return true

    }

    /**
     * Each navigation start hides the error page and cancels pending detection. It sets
     * hasLoadError from any pending preload failure, otherwise 0, which also wipes earlier errors.
     * It then reapplies the needTitleBar and needLoading markers of the new URL and re-runs the
     * immersive setup and the debug script.
     */
    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        WebLog.d("HHH_WWW", "onPageStarted:url==>$url")
        hasLoadError = consumePreloadHadLoadError()
        hideErrorPage()
        // 不管是大道还是加载之后的新url, 都要取消探测
        blankScreenDetector?.cancelDetection(CancelReason.NewNavigationStarted)
        innerSkipHandleTitleBarNeedLoading(url)
        webViewWrapper?.let { ImmersiveManager.init(it) }
        injectErudaJs()
    }

    /**
     * This callback also fires for failed loads, so errorMainFrameFlag chooses between scheduling
     * detection and showing the error page. The finish report runs only on the first finish after
     * pageFinished was last reset, while immersive script injection happens on every finish.
     */
    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        WebLog.v(
            "HHH_WWW",
            "onPageFinished:progress==" + webView.progress + " url=" + url
        )
        if (!errorMainFrameFlag) {
            // 页面完成加载, 重新安排探测
            blankScreenDetector?.scheduleDetection(DetectionReason.LoadFinish, webPreload)
            hideErrorPage()
        } else {
            hideLoading()
            showErrorPage()
        }
        if (!pageFinished) {
            handleFinishDataReport()
            pageFinished = true
        }
        handleAutoHideLoading(url)
        injectImmersive()
    }

    /**
     * Checks run in this order: tel:, any URL containing .pdf or .PDF, sms: with or without
     * &image=, the two app schemes, the universal-link page, then app routes and plain web.
     * Returning true means this layout took the URL and the WebView must not load it; returning
     * false lets the WebView load it.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        WebLog.d(
            "HHH_WWW",
            "shouldOverrideUrlLoading:request==>" + request!!.url
        )
        if (request.url != null) {
            var url = request.url.toString()
            if (!TextUtils.isEmpty(url)) {
                // Lowercased only for the tel: test, so TEL: links are caught as well; the later
                // checks use the original case.
                var url_lower = url.lowercase(Locale.getDefault())
                if (url_lower.startsWith("tel:")) {
                    try {
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_VIEW)
                        intent.setData(url.toUri())
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    return true
                }
            }

            // Because && binds tighter than ||, this reads as (non-empty and contains .pdf) or
            // contains .PDF. Any matching URL, not only those ending in the extension, goes to an
            // external viewer.
            if (!TextUtils.isEmpty(url) && url.contains(".pdf")
                || url.contains(".PDF")
            ) {
                try {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.setData(url.toUri())
                    context.startActivity(intent)
                } catch (e: Throwable) {
                }
                return true
            }
            // sms: links with an image go through handleSendMessage for MMS; plain ones open as a
            // view intent. Both are consumed even when no app handles them.
            if (!TextUtils.isEmpty(url) && url.startsWith("sms:") && url.contains("&image=")) {
                try {
                    handleSendMessage(url)
                } catch (e: Throwable) {

                }
                return true
            } else if (!TextUtils.isEmpty(url) && url.startsWith("sms:") && !url.contains("&image=")) {
                try {
                    val uri = url
                    val intent =
                        Intent(Intent.ACTION_VIEW, uri.toUri())
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    context.startActivity(intent)
                } catch (e: Throwable) {
                }
                return true
            }
            // Launches the app scheme directly. On success, alipaySuccessStarted stops the
            // universal-link branch below; on failure it is reset to false. In both cases the
            // WebView does not load the URL.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    alipaySuccessStarted = true
                } catch (t: Throwable) {
                    t.printStackTrace()
                    alipaySuccessStarted = false
                }
                return true
            }
            // The universal-link page is taken over only when the target package is installed and
            // the scheme query parameter starts with one of the app schemes; otherwise false lets
            // the WebView load the page. With no scheme parameter, scheme!! throws and the catch
            // returns false. The https link itself is passed to ACTION_VIEW.
            if (!alipaySuccessStarted && url.startsWith("https://render.alipay.hk/p/w/hk-ulink/") && url.contains(
                    "scheme"
                )) {
                var isInstalled = AppWebPackageQueryUtil.queryOneAppInstalledBoolean(context, "hk.alipay.wallet")
                var started = false
                if (isInstalled) {
                    try {
                        val scheme = url.toUri().getQueryParameter("scheme")
                        WebLog.d("render_alipay", "scheme:$scheme")
                        if (scheme == null || !scheme.startsWith("alipays:")) {
                            if (!scheme!!.startsWith("alipay")) {
                                return false
                            }
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        return false
                    }
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                        alipaySuccessStarted = true
                        started = true
                    } catch (t: Throwable) {
                    }
                }
                // started stays false when the package is missing or startActivity fails, so the
                // WebView then loads the link itself.
                return started
            }
        } else {
            return shouldOverrideUrlLoading(view, request)
        }
        // Every URL that reaches this point is also posted as a WebViewRunnable with selector 0,
        // bound to this layout.
        val url = request.url.toString()
        AppWebHandler.post(WebViewRunnable(this, url, 0))
        // For the app route prefix, a url= parameter holding an http(s) address is pulled out by
        // removing everything up to ?url= and routed as web/home with it in the extras. Other URLs
        // with this prefix are routed as they stand.
        if (url.startsWith("welmevel://web/home")) {
            if (url.startsWith("welmevel://web/home?url=https://") || url.startsWith(
                    "welmevel://web/home?url=http://"
                )) {
                val resultUrl =
                    url.replace("welmevel://web/home?url=","")
                Log.d("HHH_WWW", "URLBridge.with: resultUrl:$resultUrl")
                val extras =
                    Bundle()
                extras.putString("url", resultUrl)
                val bridge = kotlin.reflect.full.a_2.T("web", "home")
                bridge.addExtras(extras)
                bridge.routeFromContext(context)
            } else {
                Log.d("HHH_WWW", "URLBridge.withUrl: resultUrl:$url")
                kotlin.reflect.full.a_2.U(url).routeFromContext(context)
            }
        } else {
            // Outside the app route, http(s) stays in the WebView (false) and every other scheme
            // is consumed without action (true).
            if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                WebLog.d("HHH_WWW", "shouldOverrideUrlLoading: http/https $url")
                return false
            } else {
                WebLog.d("HHH_WWW", "shouldOverrideUrlLoading: not support $url")
                return true
            }
        }
        // App routes are consumed once they have been routed.
        return true
    }

    /**
     * Keeps the callback for onActivityResult and opens the image chooser without reading
     * fileChooserParams. Returning true commits this layout to answering the callback later.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        uploadMessageAboveL = filePathCallback
        openImageChooserActivity()
        return true
    }

    /**
     * Titles are also used to detect error pages. Lowercasing and removing spaces turns "Webpage
     * not available" into "webpagenotavailable", which is fatal: it is reported and the error page
     * appears. Any other title goes through handleTitleValue into the toolbar, and network-error
     * titles also set hasLoadError.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        WebLog.d("HHH_WWW", "onReceivedTitle " + title)
        if (title != null) {
            val titleTrimEnglish = title.lowercase(Locale.getDefault()).replace(" ".toRegex(), "")
            if (isLoadErrorTitle(title, titleTrimEnglish)) {
                hasLoadError = 1
            }
            if (isFatalMainFrameErrorTitle(title, titleTrimEnglish)) {
                errorMainFrameFlag = true
                Log.e("HHH_WWW", "onReceivedTitle:showErrorPage: url$mIntentUrl")
                Log.e(
                    "HHH_WWW",
                    "onReceivedTitle:showErrorPage: title:$title;titleTrimEnglish:$titleTrimEnglish"
                )
                PageErrorReporter.reportPageError(
                    mIntentUrl,
                    "WebActivity",
                    true,
                    true,
                    webPreload,
                    "onReceivedTitle",
                    "",
                    "",
                    "$title;$titleTrimEnglish"
                )
                handleWebViewOccurError(view)
            } else {
                var title = handleTitleValue(title)
                WebLog.d("HHH_WWW", "WebView setTitle  " + title)
                tvTitle!!.text = title
            }
        }
    }

    /**
     * A preloaded WebView gets an empty user agent string, and WebSettings then uses the system
     * default user agent.
     */
    private fun handlePreloadUserAgent() {
        if (webPreload) {
            webViewWrapper?.getSettings()?.userAgentString = ""
        }
    }

    /**
     * Affects every later getIntent call, including those in initData and handleFallback.
     */
    fun setIntent(intent: Intent) {
        mIntent = intent
    }

    /**
     * Forwards a named handler call to page JS; nothing happens when the WebView was never
     * created. The two methods below delegate the same way.
     */
    open fun callHandler(method: String, args: Array<Any?>?) {
        webViewWrapper?.callHandler(method,args)
    }

    open fun setOnScrollChangedCallback(onScrollChangedCallback: WebViewWrapper.OnScrollChangedCallback) {
        webViewWrapper?.setOnScrollChangedCallback(onScrollChangedCallback)
    }

    open fun setWebBg(bg: Int) {
        webViewWrapper?.setBackgroundColor(bg)
    }

    // Static entries of the click listeners, runnables, value callbacks and suppliers of this layout
    // (WebViewClickListener, WebViewRunnable, WebViewValueCallback, WebViewSupplier).
    companion object {
        @JvmStatic
        fun onFinishClick(layout: WebViewLayout, view: View?) = layout.listener.finish()

        @JvmStatic
        fun onRetryClick(layout: WebViewLayout, view: View?) = layout.retry()

        @JvmStatic
        fun onBackClick(layout: WebViewLayout, view: View?) = layout.onBackPressed()

        /**
         * Reapplies the URL markers without the first-entry defaults.
         */
        @JvmStatic
        fun onShouldOverrideUrlInner(layout: WebViewLayout, url: String) = layout.innerSkipHandleTitleBarNeedLoading(url)

        @JvmStatic
        fun onPreloadInvokeFail(layout: WebViewLayout, value: String?) = layout.onPreloadInvokeFail(value)

        @JvmStatic
        fun onPreloadNotAFunction(layout: WebViewLayout, value: String?) = layout.onPreloadNotAFunction(value)

        @JvmStatic
        fun forwardStartLoad(layout: WebViewLayout, value: String?) = layout.forwardStartLoad(value)

        @JvmStatic
        fun onPreloadOpenResult(layout: WebViewLayout, value: String?) = layout.onPreloadOpenResult(value)

        /**
         * True while the loader is visible or progress is below 100. For example, a hidden loader
         * at progress 80 still counts as loading, and a missing WebView counts as progress 0.
         */
        @JvmStatic
        fun isPageLoading(layout: WebViewLayout): Boolean =
            layout.pagLoadingView.getVisibility() == View.VISIBLE || (layout.webViewWrapper?.progress ?: 0) < 100

        /**
         * Exposes the 0/1 error flag to callers outside this layout.
         */
        @JvmStatic
        fun hasLoadError(layout: WebViewLayout): Int = layout.hasLoadError
    }

}
