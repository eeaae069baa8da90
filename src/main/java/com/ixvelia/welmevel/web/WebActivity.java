/*
 * Shows a web page inside an activity, using either a WebView already loaded by WebViewPreLoader
 * or a new WebViewWrapper. onCreate fixes the order of setup: it reads the intent, makes the
 * preload decision, picks and attaches the WebView, applies settings and user agent, registers the
 * JavaScript bridge objects and then starts loading. The WebView callbacks update shared flags
 * (hasLoadError, errorMainFrameFlag, pageFinished). These flags drive the native loading
 * animation, the error page, the blank-screen detector and reporting. Activity lifecycle callbacks
 * feed a small ui/app state machine whose changes are pushed to the page as window.web.lifecycle
 * events, held back until the page has finished loading. On destroy, a preloaded WebView is handed
 * back to the preloader instead of being destroyed.
 */
package com.ixvelia.welmevel.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvelia.bridge.DWebView;
import com.ixvelia.welmevel.base.AppContextHolder;
import com.ixvelia.welmevel.nativeability.ActivityResultHelper;
import com.ixvelia.welmevel.remoteconfig.RemoteConfigReader;
import com.ixvelia.welmevel.web.image.ImageSelectUtils;
import com.ixvelia.welmevel.web.immersive.ImmersiveKt;
import com.ixvelia.welmevel.web.immersive.ImmersiveManager;
import com.ixvelia.welmevel.web.jsapi.AccountApi;
import com.ixvelia.welmevel.web.jsapi.AppDeviceInfoApi;
import com.ixvelia.welmevel.web.jsapi.AppWebServiceHelper;
import com.ixvelia.welmevel.web.jsapi.BizApi;
import com.ixvelia.welmevel.web.jsapi.DataApi;
import com.ixvelia.welmevel.web.jsapi.DdPxUtil;
import com.ixvelia.welmevel.web.jsapi.DebugApi;
import com.ixvelia.welmevel.web.jsapi.NavigateBarApi;
import com.ixvelia.welmevel.web.jsapi.NetworkApi;
import com.ixvelia.welmevel.web.jsapi.PayApi;
import com.ixvelia.welmevel.web.jsapi.PermissionApi;
import com.ixvelia.welmevel.web.jsapi.Reporter;
import com.ixvelia.welmevel.web.jsapi.RouterApi;
import com.ixvelia.welmevel.web.jsapi.StatusBarHeightUtil;
import com.ixvelia.welmevel.web.jsapi.StorageApi;
import com.ixvelia.welmevel.web.jsapi.TestApi;
import com.ixvelia.welmevel.web.jsapi.TranslationApi;
import com.ixvelia.welmevel.web.jsapi.UiApi;
import com.ixvelia.welmevel.web.jsapi.UtilsApi;
import com.ixvelia.welmevel.web.jsapi.WebApi;
import com.ixvelia.welmevel.web.kit.AppWebHandler;
import com.ixvelia.welmevel.web.kit.AppWebHistoryKit;
import com.ixvelia.welmevel.web.kit.AppWebHtmlStringKit;
import com.ixvelia.welmevel.web.kit.AppWebJSONTool;
import com.ixvelia.welmevel.web.kit.AppWebKit;
import com.ixvelia.welmevel.web.kit.AppWebLanguageUtil;
import com.ixvelia.welmevel.web.kit.AppWebPackageQueryUtil;
import com.ixvelia.welmevel.web.kit.UUIDUtil;
import com.ixvelia.welmevel.web.monitor.CancelReason;
import com.ixvelia.welmevel.web.monitor.DetectionReason;
import com.ixvelia.welmevel.web.monitor.WebBlankScreenDetector;
import com.ixvelia.welmevel.web.preload.WebViewPreLoader;
import com.ixvelia.welmevel.web.sms.ImageDownLoader;
import com.ixvelia.welmevel.web.sms.MMSUrlParse;
import com.ixvelia.welmevel.web.sms.SendMMSUtil;
import com.ixvelia.welmevel.web.upload.UpLoadNet;
import com.ixvelia.welmevel.widget.dialog.LoadingDialog;
import com.ixvelia.web.ABSWebActivity;
import com.ixvelia.web.WebChromeClientWrapper;
import com.ixvelia.web.WebViewClientWrapper;
import com.ixvelia.web.WebViewWrapper;
import com.yalantis.ucrop.UCrop;

import account.AccountService;
import app.router.core.Router;
import app.share.ImageUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import org.libpag.PAGImageView;

/**
 * The WebView and chrome callbacks overridden below (onPageStarted, onReceivedTitle,
 * shouldOverrideUrlLoading and others) are declared by ABSWebActivity. The client wrappers built
 * in initWebView are given this activity.
 */
public class WebActivity extends ABSWebActivity {

    /**
     * 外部页面原本传入的 url 地址，不使用预加载时用它替换 mIntentUrl
     */
    public final static String KEY_ORIGIN_URL = "originUrl";

    /**
     * 外部页面要打开页面的url地址
     */
    public final static String KEY_URL = "url";
    /**
     * Carries the string handed to the page's onPreLoadPageOpen. It is read by
     * handleIntentDataPreload and may be null.
     */
    public final static String KEY_EXTEND_PARAM = "extendParam";
    /**
     * Only the exact value "1" asks for the preloaded WebView. Any other value, or no extra at
     * all, means a normal load. isPreLoad also applies further checks.
     */
    public final static String KEY_IS_PRELOAD = "isPreLoad";

    /**
     * 是否自动加载，如果==1，页面销毁时预加载的 WebView 重新加载
     */
    public final static String KEY_AUTO_RELOAD = "isAutoReload";

    /**
     * Static and tied to the main looper, so every runnable posted here (the delayed hidden and
     * background checks) runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts as the "url" extra. handleIntentData can rewrite it to the bundled PDF viewer,
     * handlePreLoadFlag can replace it with originUrl for a normal load, and handleFallback can
     * change it later. It is the key used with the preloader and is passed to every bridge object.
     */
    String mIntentUrl;

    /**
     * These event names become function names under window.web.lifecycle, built by
     * buildEventScript.
     */
    private static final String EVENT_WEB_FOREGROUND = "web_foreground";
    private static final String EVENT_WEB_BACKGROUND = "web_background";
    private static final String EVENT_WEB_VISIBLE = "web_visible";
    private static final String EVENT_WEB_HIDDEN = "web_hidden";
    private static final String EVENT_WEB_CLOSE = "web_close";

    /**
     * Reasons are passed to the page as the reason field of the event argument.
     */
    private static final String REASON_APP_FOREGROUND = "app_foreground";
    private static final String REASON_APP_BACKGROUND = "app_background";
    private static final String REASON_PAGE_SHOW = "page_show";
    private static final String REASON_PAGE_HIDE = "page_hide";
    private static final String REASON_PAGE_CLOSE = "page_close";

    /**
     * onPause waits this long before sending hidden. An onResume that arrives inside the window
     * cancels it, so a quick pause and resume sends no hidden/visible pair.
     */
    private static final long DELAY_HIDDEN_MS = 100;
    /**
     * onStop waits this long before asking ProcessLifecycleOwner whether the whole app left the
     * foreground. onStart removes the check, so a stop followed by a start within 700 ms is never
     * reported.
     */
    private static final long DELAY_CHECK_BG_MS = 700;

    private PAGImageView pagLoadingView;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private RelativeLayout relativeLayoutNavigation;
    private ImageView ivBack;
    private TextView tvTitle;

    WebViewWrapper webViewWrapper;

    private AccountApi accountApi;

    private LinearLayout linearLayoutBack;

    private RelativeLayout relativeLayoutErrorPage;
    private View viewStatusBarErrorPage;
    private LinearLayout linearLayoutBackError;
    private TextView tvErrorToolbarTitle;
    private TextView tvErrorMsgTitle;
    private TextView tvErrorMsgDetail;
    private Button btnReload;

    private static final String TAG = "HHH_WWW";
    private static final String TAG_TEST = "PPPPW";

    //状态栏高度加导航栏高度（px）
    private int mStatusBarToolBarHeight = DdPxUtil.dip2px(25 + 44);
    private final static int app_navigateBar_height_dp = 44;

    /**
     * These URL markers are found with a plain substring search anywhere in the URL, not by
     * parsing the query.
     */
    private static final String needTitleBar_0 = "needTitleBar=0";
    private static final String needTitleBar_1 = "needTitleBar=1";
    private static final String needLoading_0 = "needLoading=0";
    private static final String needLoading_1 = "needLoading=1";
    private static final String autoHideLoading_0 = "autoHideLoading=0";
    private static final String autoHideLoading_1 = "autoHideLoading=1";

    /**
     * Only the "=1" form changes behaviour; handleDisableWebViewBack treats "=0" and absence the
     * same.
     */
    private static final String disableBack_0 = "disableBack=0";
    private static final String disableBack_1 = "disableBack=1";


    /**
     * Posted by onPause. The pendingHidden check lets cancelPendingHidden turn a run into a no-op
     * even if the runnable is already queued.
     */
    private final Runnable pendingHiddenRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingHidden) {
                dispatchHidden(REASON_PAGE_HIDE);
                pendingHidden = false;
            }
        }
    };

    /**
     * A STARTED or higher process state means another activity of the app is visible, so only this
     * page stopped and nothing is sent. Otherwise appBackgrounded is set so the next onStart sends
     * foreground, and blank-screen detection is cancelled before background is sent.
     */
    private final Runnable checkBackgroundRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isAppForeground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
            if (!isAppForeground) {
                appBackgrounded = true;
                if (null != blankScreenDetector) {
                    blankScreenDetector.cancelDetection(CancelReason.AppDidEnterBackground);
                }
                dispatchBackground();
            }
        }
    };

    /**
     * CLOSED is terminal: once reached, setUiState and setAppState refuse every later change.
     */
    public enum UIState {
        VISIBLE, HIDDEN, CLOSED
    }

    public enum AppState {
        FOREGROUND, BACKGROUND
    }

    /**
     * Produces the appState string written into window.web.lifecycle._nativeState.
     */
    private String appStateValue() {
        switch (appState) {
            case BACKGROUND:
                return "background";
            default:
                return "foreground";
        }
    }

    /**
     * Produces the uiState string for the same script; HIDDEN is the fallback case.
     */
    private String uiStateValue() {
        switch (uiState) {
            case VISIBLE:
                return "visible";
            case CLOSED:
                return "closed";
            default:
                return "hidden";
        }
    }

    /**
     * Starts as HIDDEN, so the first onResume is a real transition and sends web_visible.
     */
    private UIState uiState = UIState.HIDDEN;
    private AppState appState = AppState.FOREGROUND;

    /**
     * pendingHidden is true only between onPause and the delayed runnable (or a cancelling
     * onResume or onDestroy).
     */
    private boolean pendingHidden = false;
    /**
     * Set by onStart after a background period and read once by the next onResume, which then
     * reports app_foreground instead of page_show.
     */
    private boolean pendingForeground = false;
    private boolean appBackgrounded = false;
    /**
     * While false, notifyWeb stores only the most recent event and reason; earlier ones are
     * overwritten and never reach the page.
     */
    private boolean lifecycleJsReady = false;
    private String pendingLifecycleEvent = null;
    private String pendingLifecycleReason = null;


    /**
     * 是否已经启动外部支付应用
     */
    private volatile boolean alipaySuccessStarted = false;

    private boolean isFirstLoad = true;


    /**
     * Set when the main frame fails or the title shows a browser error page. It blocks
     * blank-screen detection in onResume and onPageFinished and makes onPageFinished show the
     * error page. startLoad's normal branch and handleFallback reset it.
     */
    boolean errorMainFrameFlag = false;
    /**
     * Holds 0 or 1, not a real count. The blank-screen detector reads it through
     * getLoadErrorCount.
     */
    int hasLoadError = 0;

    /**
     * Back navigation happens only when enableWebViewBack is true and disableWebViewBack is false.
     * The first comes from enableBack, the second from the disableBack marker in the first URL.
     */
    private boolean disableWebViewBack = false;
    private boolean enableWebViewBack = true;
    /**
     * Set when a normal load starts. It stays 0 on the preload path unless handleFallback runs,
     * and handleFinishDataReport then skips the report.
     */
    long startTime = 0L;

    /**
     * Reset by every showLoading, so loadFinish measures from the most recent time the loading
     * view was shown.
     */
    private long loadStartTime = 0L;
    /**
     * Lets onPageFinished report and call loadFinish only for the first finish after a load
     * starts, not for later in-page navigations.
     */
    volatile boolean pageFinished = false;

    /**
     * Holds the last description from onReceivedError. loadFinish returns it whenever the page is
     * not counted as a success.
     */
    private String msg = "";
    private WebBlankScreenDetector blankScreenDetector;


    /**
     * 表示是否是预加载加载
     */
    Boolean webPreload = false;

    /**
     * 预加载的 WebView 是否加载出错
     */
    boolean preloadHadLoadError = false;

    /**
     * 外部传入的扩展参数，预加载页面打开时传给 onPreLoadPageOpen
     */
    private String extendParam = "";

    /**
     * 拼接 referral 之后的参数
     */
    private String extendParamTemp = "";

    /**
     * 等于 "1" 时，页面销毁后预加载的 WebView 重新加载
     */
    private String isAutoReload = "";


    /**
     * Keeps the debug console script to at most one injection per activity.
     */
    private boolean haveInjeckEruda = false;

    /**
     * A timestamp taken when this activity claims the preloaded WebView. The same key goes back to
     * the preloader on destroy.
     */
    private long preloadResetKey;

    /**
     * Set in onStop and consumed by the next onResume.
     */
    private boolean stopped = false;

    /**
     * This older callback only logs; error handling and reporting happen in the WebResourceRequest
     * overload further down.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);

        Log.e(TAG, "onReceivedError_old: url=" + webView.getUrl());
        Log.e(TAG, "onReceivedError_old: errorCode=" + errorCode + " description=" + description + " failingUrl=" + failingUrl);
    }

    /**
     * Returns "" when the title is empty, starts with "http" (which also covers https), contains
     * either listed host, or ends in ".pdf". Otherwise the title goes through
     * formatStrFromInnerHTML. For example "report.pdf" becomes "", so the toolbar shows no file
     * name or raw URL.
     */
    private String handleTitleValue(String title) {
        boolean emptyTitle = title == null || title.isEmpty();

        boolean containUrlFlag = title != null && (title.startsWith("http") || title.startsWith("https"));

        boolean isHgLinkFlag = title != null && (title.contains("portal.example") || title.contains("partner.example"));
        boolean endWithPdf = title != null && title.endsWith(".pdf");
        if (emptyTitle || containUrlFlag || isHgLinkFlag || endWithPdf) {
            return "";
        } else {
            return AppWebHtmlStringKit.formatStrFromInnerHTML(title);
        }
    }

    /**
     * Looks up the toolbar views; later code assumes these lookups succeeded.
     */
    private void initCommonStatusView() {
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        relativeLayoutNavigation = findViewById(R.id.rl_toolbar);
        linearLayoutBack = findViewById(R.id.ll_WebView_back);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
    }

    /**
     * Looks up the error page views, which showErrorPage, hideErrorPage and initViewData then use.
     */
    private void initErrorStatusView() {
        relativeLayoutErrorPage = findViewById(R.id.rl_error_page);
        viewStatusBarErrorPage = findViewById(R.id.view_status_error_page);

        linearLayoutBackError = findViewById(R.id.ll_WebView_back_error_page);
        tvErrorToolbarTitle = findViewById(R.id.tv_title_error_page);

        btnReload = findViewById(R.id.btn_reload);
        tvErrorMsgTitle = findViewById(R.id.tv_error_msg_title);
        tvErrorMsgDetail = findViewById(R.id.tv_error_msg_detail);

    }

    /**
     * Plays the bundled animation with a repeat count of -1, meaning it loops forever. Any failure
     * is only logged, so the activity continues and loading state is still tracked through the
     * view's visibility.
     */
    private void initPagLoading() {
        pagLoadingView = findViewById(R.id.pagView);
        try {
            String path = "assets://web_loading.pag";
            pagLoadingView.setPath(path);
            pagLoadingView.setRepeatCount(-1);
            pagLoadingView.play();
            WebLog.d(TAG, "pagImageView play");
        } catch (Throwable e) {
            WebLog.e(TAG, "pagImageView play:" + e.getMessage());
        }
    }

    /**
     * Adds 44 dp for the toolbar to the status bar height and converts to pixels. For example, a
     * status bar height of 24 gives dip2px(68).
     */
    private void initStatusBarToolBarHeight() {
        mStatusBarToolBarHeight = DdPxUtil.dip2px(StatusBarHeightUtil.INSTANCE.getStatusBarHeight() + WebActivity.app_navigateBar_height_dp);
    }

    private void initView() {

        initCommonStatusView();
        initErrorStatusView();
    }

    /**
     * Must run after handlePreLoadFlag and initView, because it reads webPreload and adds the view
     * to collapsingToolbarLayout. A preloaded view must be a WebViewWrapper for the cast to work.
     */
    private void initWebViewLayout() {

        if (webPreload) {
            WebView preloadWebView = WebViewPreLoader.getInstance().getWebViewKit(mIntentUrl);
            if (preloadWebView != null) {

                webViewWrapper = (WebViewWrapper) preloadWebView;

                WebLog.d(TAG_TEST, "webactivity initWebViewLayout webViewWrapper:" + webViewWrapper.toString());
                WebLog.d(TAG_TEST, "webactivity initWebViewLayout mIntentUrl:" + mIntentUrl);

                // Removes these namespaces so the objects that injectJavaApi registers, bound to
                // this activity, take their place on the reused view.
                webViewWrapper.removeJavascriptObject("utils");
                webViewWrapper.removeJavascriptObject("network");
                webViewWrapper.removeJavascriptObject("storage");
                webViewWrapper.removeJavascriptObject("account");
                webViewWrapper.removeJavascriptObject("bar");
                webViewWrapper.removeJavascriptObject("debug");

                //1、重置计时器
                preloadResetKey = System.currentTimeMillis();
                WebViewPreLoader.getInstance().setResetKey(preloadResetKey);

                WebViewPreLoader.getInstance().mUsedPreload.add(mIntentUrl);

            } else {
                WebLog.d("PreLoadTag", "occurred error webViewWrapper==null," + mIntentUrl);
                // With no view available, the page loads as a normal page, and every later
                // webPreload check follows the normal path.
                webPreload = false;//关闭控制
                webViewWrapper = new WebViewWrapper(this);
            }
        } else {
            webViewWrapper = new WebViewWrapper(this);
        }

        webViewWrapper.setBackgroundColor(Color.parseColor("#ffffff"));
        webViewWrapper.setFitsSystemWindows(true);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A preloaded view may still be attached to another parent. addView throws
        // IllegalStateException for a child that already has one.
        removeWebViewWrapperParent(webViewWrapper);

        // Index 0 puts the WebView below the other children in drawing order, so the loading
        // animation and error page can cover it.
        collapsingToolbarLayout.addView(webViewWrapper, 0, layoutParams);
    }

    private void removeWebViewWrapperParent(WebViewWrapper webViewWrapper) {
        try {
            ViewParent tempParent = webViewWrapper.getParent();
            if (tempParent != null && tempParent instanceof ViewGroup) {
                ((ViewGroup) tempParent).removeView(webViewWrapper);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initViewClickListener() {
        // Both back buttons go through onBackPressed, so they follow the same enable and disable
        // rules as the system back key.
        linearLayoutBack.setOnClickListener(v -> this.onBackPressed());

        linearLayoutBackError.setOnClickListener(v -> this.onBackPressed());

        // Reloads only when a connection is present; otherwise the tap does nothing and the error
        // page stays.
        btnReload.setOnClickListener(v -> {
            boolean connection = NetWorkUtil.isNetConnection(WebActivity.this);
            if (connection) {
                webViewWrapper.reload();
            }
        });
    }

    /**
     * Fills the error page with localized strings. Any failure leaves the texts defined in the
     * layout.
     */
    private void initViewData() {
        try {
            String errorToolbarTitle = AppWebLanguageUtil.getContentFromRes(com.ixvelia.welmevel.web.R.string.app_70001_webview_error_nav_title, WebActivity.this);
            String errorMsgTitle = AppWebLanguageUtil.getContentFromRes(com.ixvelia.welmevel.web.R.string.app_70001_webview_error_title, WebActivity.this);
            String errorMsgDetail = AppWebLanguageUtil.getContentFromRes(com.ixvelia.welmevel.web.R.string.app_70001_webview_error_detail, WebActivity.this);
            String btnReFresh = AppWebLanguageUtil.getContentFromRes(com.ixvelia.welmevel.web.R.string.app_70001_webview_reload, WebActivity.this);

            tvErrorToolbarTitle.setText(errorToolbarTitle);
            tvErrorMsgTitle.setText(errorMsgTitle);
            tvErrorMsgDetail.setText(errorMsgDetail);
            btnReload.setText(btnReFresh);

            WebLog.d(TAG, "initViewData: errorToolbarTitle " + errorToolbarTitle);
            WebLog.d(TAG, "initViewData: errorMsgTitle " + errorMsgTitle);
            WebLog.d(TAG, "initViewData: errorMsgDetail " + errorMsgDetail);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * A preloaded page's title was received before this activity existed, so the title the
     * preloader cached for the URL is shown, filtered the same way as received titles.
     */
    private void setPreLoadTitle() {
        if (webPreload) {
            String title = WebViewPreLoader.getInstance().getTitle(mIntentUrl);
            title = handleTitleValue(title);

            tvTitle.setText(title);

            WebLog.d("PreLoadTag", "WebView setTitle  " + title);
         }
    }

    /**
     * Content debugging follows the debuggable flag of the app. The user agent is rebuilt by setUA
     * from whatever string is current; on the preload path handlePreloadUserAgent has just reset
     * it.
     */
    private void initWebView() {
        DWebView.setWebContentsDebuggingEnabled(AppWebKit.appIsDebuggable());

        WebSettings webSetting = webViewWrapper.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(true);

        String ua = webSetting.getUserAgentString();
        WebLog.d(TAG, "call webView userAgent");
        WebLog.d(TAG, "webView default userAgent " + ua);
        String result_ua = setUA(webSetting);
        webSetting.setUserAgentString(result_ua);

        webViewWrapper.setWebViewClient(new WebViewClientWrapper(this));
        webViewWrapper.setWebChromeClient(new WebChromeClientWrapper(this));
        WebLog.d(TAG, "setWebViewClient");
        WebLog.d(TAG, "setWebChromeClient");

    }

    /**
     * Passes the current user agent through UserAgentUtils and returns the result without applying
     * it; callers set it.
     */
    private String setUA(WebSettings webSetting) {
        String ua = webSetting.getUserAgentString();
        String result_ua = UserAgentUtils.INSTANCE.getUserAgentImmersive(ua);
        WebLog.d(TAG, "last userAgent setUserAgentString= " + result_ua);
        return result_ua;
    }

    /**
     * Every bridge object gets mIntentUrl, and the second argument is the name the page uses to
     * reach it. accountApi is kept in a field because upload and crop results are reported back
     * through it. "debug" and "just_test" are registered only in debuggable builds.
     */
    private void injectJavaApi() {
        accountApi = new AccountApi(this, mIntentUrl);//上传图片结果通过它回调给网页
        webViewWrapper.addJavascriptObject(new NetworkApi(mIntentUrl), "network");
        webViewWrapper.addJavascriptObject(new StorageApi(mIntentUrl), "storage");
        webViewWrapper.addJavascriptObject(new BizApi(mIntentUrl), "biz");

        webViewWrapper.addJavascriptObject(new UtilsApi(this, this, mIntentUrl, webViewWrapper), "utils");
        webViewWrapper.addJavascriptObject(new PayApi(this, mIntentUrl, webViewWrapper), "pay");
        webViewWrapper.addJavascriptObject(new WebApi(this, this, this, mIntentUrl, webViewWrapper), "web");
        webViewWrapper.addJavascriptObject(new RouterApi(this, this, mIntentUrl, webViewWrapper), "router");


        webViewWrapper.addJavascriptObject(new AppDeviceInfoApi(this, mIntentUrl), "base");
        webViewWrapper.addJavascriptObject(new TranslationApi(this, mIntentUrl), "translation");
        webViewWrapper.addJavascriptObject(accountApi, "account");
        webViewWrapper.addJavascriptObject(new NavigateBarApi(this, mIntentUrl), "bar");
        webViewWrapper.addJavascriptObject(new UiApi(this, this, mIntentUrl), "ui");


        webViewWrapper.addJavascriptObject(new PermissionApi(this, mIntentUrl), "permission");
        webViewWrapper.addJavascriptObject(new DataApi(mIntentUrl), "data");

        if (AppWebKit.appIsDebuggable()) {
            webViewWrapper.addJavascriptObject(new DebugApi(mIntentUrl), "debug");
            webViewWrapper.addJavascriptObject(new TestApi(), "just_test");
        }

        WebLog.d(TAG, "call injectJavaApi");
        WebLog.d(TAG, "inject network");
        WebLog.d(TAG, "inject storage");
        WebLog.d(TAG, "inject utils");
        WebLog.d(TAG, "inject account");
        WebLog.d(TAG, "inject bar");
    }

    /**
     * Shows a loading dialog while the file at realPath is uploaded. Both callbacks dismiss the
     * dialog if it is still showing and forward the result or error to accountApi, which hands it
     * to the page.
     */
    private void upLoad(String realPath) {
      LoadingDialog upLoading = new LoadingDialog(WebActivity.this, getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_loading));
        upLoading.show();
        UpLoadNet.upLoad(realPath, new UpLoadNet.NetWorkRequestCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (upLoading.isShowing()) {
                    upLoading.dismiss();
                }
                accountApi.setUploadFail(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String httpResultStrJsonStr) {
                if (upLoading.isShowing()) {
                    upLoading.dismiss();
                }
                accountApi.setUploadSuccess(httpResultStrJsonStr);
            }
        });

    }

    /**
     * Request code for the system image chooser that onShowFileChooser starts; onActivityResult
     * routes it to onActivityResultAboveL.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
	
	private String mIntentTitle;
	/**
	 * Returns true only when the URL is not claimed by another open page, the extra equals "1",
	 * the preloader marked the URL successful, holds a started URL and a WebView for it, and
	 * reports no load error. urlIsSame is only logged.
	 */
	private boolean isPreLoad() {

		String preloadUrl = getIntent().getStringExtra(KEY_URL);

		// Returns before preloadHadLoadError is computed, so a claimed URL leaves that flag at its
		// previous value.
		boolean hasUseFlag = (WebViewPreLoader.getInstance().mUsedPreload.contains(preloadUrl));
		if(hasUseFlag){
			WebLog.e("PreLoadTag","WebViewPreLoader.getInstance().mUsedPreload.contains(preloadUrl) return===>");
			return false;
		}

		//KEY为 isPreLoad，value ==1 时表示需要使用预加载的URL
		String valueOfisPreLoadKey = getIntent().getStringExtra(KEY_IS_PRELOAD);

		boolean isPreLoadBoolean = valueOfisPreLoadKey != null && valueOfisPreLoadKey.equals("1");

		Boolean _bridgeMarkPreloadSuccess = WebViewPreLoader.getInstance().getPreloadUrlModel().get(preloadUrl);
		boolean bridgeMarkPreloadSuccess = _bridgeMarkPreloadSuccess != null && _bridgeMarkPreloadSuccess;

		String startedUrl = WebViewPreLoader.getInstance().getStartedUrl(preloadUrl);

		boolean startUrlNotEmptyFlag = startedUrl != null && !startedUrl.isEmpty();
		boolean urlIsSame = startedUrl != null && startedUrl.equals(preloadUrl);

		boolean hashWebViewKit = WebViewPreLoader.getInstance().getWebViewKit(preloadUrl) != null;

		boolean error = WebViewPreLoader.getInstance().isLoadError(preloadUrl);

		// Side effect: for an extra of "1" with a view present but a load error, the method
		// returns false and preloadHadLoadError becomes true. The normal load that follows then
		// starts with hasLoadError at 1.
		preloadHadLoadError = valueOfisPreLoadKey != null && valueOfisPreLoadKey.equals("1") && hashWebViewKit && error;


		boolean notError = !error;


		String result = "isPreloadBoolean=" + isPreLoadBoolean + "\n" +
				"bridgeMarkPreloadSuccess=" + bridgeMarkPreloadSuccess + "\n" +
				"startUrlNotEmptyFlag=" + startUrlNotEmptyFlag + "\n" +
				"urlIsSame=" + urlIsSame + "\n" +
				"hashWebViewKit=" + hashWebViewKit + "\n" +
				"notError=" + notError;

		WebLog.d("PreLoadTag", " ");
		if (!urlIsSame) {
			WebLog.d("PreLoadTag", "preloadUrl:" + preloadUrl);
			WebLog.d("PreLoadTag", "startedUrl:" + startedUrl);
		}

		WebLog.d("PreLoadTag", result);
		WebLog.d("PreLoadTag", " ");

		return isPreLoadBoolean && bridgeMarkPreloadSuccess && startUrlNotEmptyFlag && hashWebViewKit && notError;
	}
	
    private void handleIntentData() {


        mIntentTitle = getIntent().getStringExtra("title");

        mIntentUrl = getIntentUrl();

        if (mIntentUrl != null && mIntentUrl.toLowerCase().endsWith(".pdf") && !mIntentUrl.contains("file://")) {
            mIntentUrl = "file:///android_asset/pdf_js/web/viewer.html?file=" + Uri.encode(mIntentUrl);
        }
        WebLog.d(TAG, "handleIntentData mIntentTitle=" + mIntentTitle + " mIntentUrl=" + mIntentUrl);
    }


    /**
     * Both extras may be null. onDestroy compares isAutoReload null-safely, and startLoad reads
     * extendParam only on the preload path.
     */
    private void handleIntentDataPreload() {
        Intent intent = getIntent();

        this.extendParam = intent.getStringExtra(KEY_EXTEND_PARAM);
        this.isAutoReload = intent.getStringExtra(KEY_AUTO_RELOAD);
    }

    /**
     * Runs after handleIntentData, so an originUrl that replaces mIntentUrl here skips the PDF
     * rewrite. Only http or https origins are used, with each "webpreload=1" turned into
     * "webpreload=0". An empty or other origin keeps the "url" extra.
     */
    private void handlePreLoadFlag() {
        webPreload = isPreLoad();
        if (!webPreload) {

            // 当使用 预加载时，mIntentUrl 是预加载的 URL, 当不使用 预加载时，mIntentUrl 就是外部进来的URL
            String originUrlValue = getIntent().getStringExtra(KEY_ORIGIN_URL);

            boolean isVaildUrl = originUrlValue != null && !originUrlValue.isEmpty();
            if (isVaildUrl) {

                boolean vaildHttpUrl = URLUtil.isHttpsUrl(originUrlValue) || URLUtil.isHttpUrl(originUrlValue);
                if (vaildHttpUrl) {

                    if (originUrlValue.contains("webpreload=1")) {
                        originUrlValue = originUrlValue.replace("webpreload=1", "webpreload=0");
                    }
                    mIntentUrl = originUrlValue;
                    WebLog.d("PreLoadTag", "last mIntentUrl=" + originUrlValue);
                } else {
                    WebLog.d("PreLoadTag", "originUrl is error, originUrl=" + originUrlValue);
                }
            }
        }
    }

    /**
     * The layout has its own toolbar, so any action bar from the theme is hidden.
     */
    private void handleActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.hide();
        WebLog.d(TAG, "call handleActionBar");
    }

    /**
     * Only applied to the first URL in onCreate. A null URL, "disableBack=0", or no marker all
     * leave back navigation enabled.
     */
    private void handleDisableWebViewBack(String url) {

        if (url == null) {
            disableWebViewBack = false;
            return;
        }

        //如果包含 disableBack_1，设置为 true,返回按钮就不会关闭页面
        if (url.contains(disableBack_1)) {
            disableWebViewBack = true;
        } else if (url.contains(disableBack_0)) {
            disableWebViewBack = false;
        } else {
            disableWebViewBack = false;
        }
    }

    /**
     * Called from onPageFinished with a non-null URL. "autoHideLoading=0" keeps the loading view,
     * which the page must then hide itself through hideNativeLoading; any other URL hides it.
     */
    private void handleAutoHideLoading(String url) {

        if (url.contains(autoHideLoading_0)) {

        } else if (url.contains(autoHideLoading_1)) {
            hideLoading();
        } else {
            hideLoading();
        }
    }

    private static final String TAG_PRE_LOAD = "PreLoadTag";

    /**
     * On first entry, a missing marker means the toolbar and the loading view are shown; a null
     * URL is treated as an empty one.
     */
    private void firstEnterHandleTitleBarNeedLoading(String url) {
		if(url == null){
			url = "";
		}

        if (url.contains(needTitleBar_0)) {
            showStatusBarAndToolbar(false);
        } else if (url.contains(needTitleBar_1)) {
            showStatusBarAndToolbar(true);
        } else {
            showStatusBarAndToolbar(true);//默认显示
        }

        if (url.contains(needLoading_0)) {
            hideLoading();
        } else if (url.contains(needLoading_1)) {
            showLoading();
        } else {
			showLoading();//默认显示
        }
    }

    /**
     * Used for later navigations: only an explicit marker changes the toolbar or loading view, so
     * a URL without markers keeps the current state. The URL must not be null.
     */
    private void innerSkipHandleTitleBarNeedLoading(String url) {

        if (url.contains(needTitleBar_0)) {
            showStatusBarAndToolbar(false);
        } else if (url.contains(needTitleBar_1)) {
            showStatusBarAndToolbar(true);
        }

        if (url.contains(needLoading_0)) {
            hideLoading();
        } else if (url.contains(needLoading_1)) {
            showLoading();
        }
    }

    /**
     * Only logs the preload-related extras and changes no state.
     */
    private void printlnIntentDataForTest() {
        WebLog.d(TAG_PRE_LOAD, " ");
        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_URL);
        String originUrl = intent.getStringExtra(KEY_ORIGIN_URL);
        String isPreLoad = intent.getStringExtra(KEY_IS_PRELOAD);

        String isAutoReload = intent.getStringExtra(KEY_AUTO_RELOAD);
        String extendParam = intent.getStringExtra(KEY_EXTEND_PARAM);

        WebLog.d(TAG_PRE_LOAD, "url=" + url);
        WebLog.d(TAG_PRE_LOAD, "originUrl=" + originUrl);
        WebLog.d(TAG_PRE_LOAD, "isPreLoad=" + isPreLoad);
        WebLog.d(TAG_PRE_LOAD, "isAutoReload=" + isAutoReload);
        WebLog.d(TAG_PRE_LOAD, "extendParam=" + extendParam);
        WebLog.d(TAG_PRE_LOAD, " ");
    }

    /**
     * Rewinds a reused WebView to its first history entry. For example, current index 3 gives
     * goBackOrForward(-3); index 0, or -1 for an empty history, leaves it alone.
     */
    private void foFirstPage(WebViewWrapper webViewKit) {
        WebBackForwardList webBackForwardList = webViewKit.copyBackForwardList();
        int currentIndex = webBackForwardList.getCurrentIndex();

        WebLog.d(TAG_PRE_LOAD, "currentIndex " + " " + currentIndex);
        if (currentIndex > 0) {
            webViewKit.goBackOrForward(-currentIndex);
        }
    }

    private String getIntentUrl() {
        return getIntent().getStringExtra(KEY_URL);
    }


    private void handlePreloadUserAgent() {
        if (webPreload) {//临时处理一下预加载的ua
            WebSettings webSetting = webViewWrapper.getSettings();
            webSetting.setUserAgentString("");
        }
    }

    /**
     * Reports only durations strictly between 0 and 600000 ms, which is ten minutes. A start of
     * 4200 ms before now is reported as "4200". A startTime of 0, as on the preload path, is
     * logged as an exception and not reported.
     */
    private void handleFinishDataReport() {
        long endTime = System.currentTimeMillis();
        long foreGroundDuration = endTime - startTime;

        boolean dataError = startTime <= 0 || foreGroundDuration <= 0 || foreGroundDuration >= 600000;
        if (dataError) {
            WebLog.d("Web_Report_Exception", mIntentUrl + " time exception: startTime=" + startTime + ",duration=" + foreGroundDuration);
        } else {
            Reporter.reportWebFinished(mIntentUrl, String.valueOf(foreGroundDuration));
        }
    }

    /**
     * With no connection, nothing is loaded, not even a preloaded page: the error page shows and
     * hasLoadError becomes 1. Otherwise the preload path asks the existing page to reopen itself,
     * and the normal path restores saved state or loads mIntentUrl with the shared headers.
     */
    private void startLoad(Bundle savedInstanceState) {
        boolean connection = NetWorkUtil.isNetConnection(WebActivity.this);
        if (connection) {
            if (webPreload) {
                hasLoadError = consumePreloadHadLoadError();

                WebLog.d(TAG_PRE_LOAD, "1:当前是 webPreload=true " + mIntentUrl);
                WebLog.d("Test_PreLoad", "1:当前是 webPreload=true " + mIntentUrl);
                // evaluateJavascript gives back the JSON form of the result, so a JavaScript true
                // arrives as the string "true". A missing function leads to the fallback branch.
                webViewWrapper.evaluateJavascript("javascript:" + JSCodeString.INSTANCE.getOnPreLoadPageOpenInvokeString(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String isFuncationFlag) {

                        if (isFuncationFlag != null && isFuncationFlag.equalsIgnoreCase("true")) {
                            WebLog.d(TAG_PRE_LOAD, "2:当前是 预加载:" + mIntentUrl);
                            WebLog.d("Test_PreLoad", "2:当前是 预加载:" + mIntentUrl);
                            WebLog.d("Test_PreLoad", "2:当前是 预加载:" + extendParam);
                            extendParamTemp = extendParam;

                            // Adds the referral for URLs that need it. For example, extendParam
                            // "a=1" with referral ("X", "9") becomes "a=1&ref=X&refExpiry=9"; an
                            // empty extendParam gives just "ref=X&refExpiry=9".
                            if (AppContextHolder.needsReferral(mIntentUrl)) {
                                Pair<String, String> referral = AppContextHolder.getReferral();
                                if (referral != null) {
                                    if (TextUtils.isEmpty(extendParamTemp)) {
                                        extendParamTemp = "ref=" + referral.getFirst() + "&refExpiry=" + referral.getSecond();
                                    } else {
                                        extendParamTemp = extendParam + "&ref=" + referral.getFirst() + "&refExpiry=" + referral.getSecond();
                                    }

                                    WebLog.d("Test_PreLoad", "2:当前是 预加载1:" + extendParamTemp);
                                }
                            }

                            // JSONObject.quote turns the parameter into a quoted, escaped string
                            // literal, so quotes or line breaks in it cannot break the script. The
                            // wrapper returns 0 or 1, so the callback can tell a thrown exception
                            // from success.
                            webViewWrapper.evaluateJavascript("javascript:var f1 = function() {\n" +
                                    "   try {\n" +
                                    "       onPreLoadPageOpen(" + JSONObject.quote(String.valueOf(extendParamTemp)) + ");\n" +
                                    "       return 0;\n" +
                                    "   } catch(e) {\n" +
                                    "       console.error('WebActivity.webViewWrapper.evaluateJavascript==>'+e);\n" +
                                    "       return 1;" +
                                    "   }" +
                                    "}\n" +
                                    "f1();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    // A numeric 0 result arrives as the string "0". Any other
                                    // value, including null, counts as a failure and triggers the
                                    // fallback to a normal load.
                                    if (value != null && value.equals("0")) {
                                        Log.e(TAG_PRE_LOAD, "onPreLoadPageOpen invoke ok value=" + value);
                                        Reporter.reportPreloadMonitor(mIntentUrl, extendParamTemp);
                                    } else {
                                        // The fallback and its report run through AppWebHandler
                                        // rather than directly inside the JavaScript callback.
                                        AppWebHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                StringBuilder stringBuilder = new StringBuilder();
                                                stringBuilder.append("onPreLoadPageOpen invoke fail value=");
                                                stringBuilder.append(value);
                                                WebLog.d(TAG_PRE_LOAD, stringBuilder.toString());
                                                handleFallback();
                                                PageErrorReporter.reportPageError(mIntentUrl, "WebActivity", false, false, webPreload, "onJavaScriptInvokeError",
                                                        "", "fallback as onPreLoadPageOpen invoke throw exception; value=" + value, "");
                                            }
                                        });
                                    }
                                }
                            });

                        } else {
                            //需要降级处理
                            AppWebHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(TAG_PRE_LOAD, "onPreLoadPageOpen is not a funcation");
                                    handleFallback();
                                    PageErrorReporter.reportPageError(mIntentUrl, "WebActivity", false, false, webPreload, "onJavaScriptInvokeError",
                                            "", "fallback as typeof window.onPreLoadPageOpen is not a function:" + isFuncationFlag, "");
                                }
                            });
                        }

                    }
                });

            } else {
                WebLog.d(TAG_PRE_LOAD, "当前是 非预加载:" + mIntentUrl);
                WebLog.d("Test_PreLoad", "当前是 非预加载:" + mIntentUrl);

                errorMainFrameFlag = false;
                // Seeds the error state from a failed preload, so the detector still sees that the
                // first attempt failed.
                hasLoadError = preloadHadLoadError ? 1 : 0;
                pageFinished = false;
                startTime = System.currentTimeMillis();

                // When the activity is recreated, the saved back/forward state is restored instead
                // of loading the URL again.
                if (savedInstanceState != null) {
                    webViewWrapper.restoreState(savedInstanceState);
                } else {
                    webViewWrapper.loadUrl(mIntentUrl, WebHelper.INSTANCE.getUrlHeaders());
                }
                WebLog.d(TAG, "call webViewWrapper.loadUrl url=" + mIntentUrl);
            }

            // This runs right after the asynchronous script is queued, before its callbacks.
            // Loading is hidden and history rewound at once; handleFallback may later clear the
            // debug marker and reload.
            if (webPreload) {
                hideLoading();
                foFirstPage(webViewWrapper);//需要回到第一个页面
                setPreloadSuccessFlag(true);//为了测试是否在使用预加载
            }

        } else {
            // The offline path still calls loadFinish, measured from the showLoading in onCreate,
            // so its result is the last error text rather than "success".
            Log.e(TAG, "进入页面没有网络 show error page webPreload=" + webPreload);
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append("进入页面没有网络 show error page mIntentUrl=");
            stringBuilder1.append(mIntentUrl);
            WebLog.d(TAG, stringBuilder1.toString());
            hasLoadError = 1;
            hideLoading();
            showErrorPage();
            long time = System.currentTimeMillis() - loadStartTime;
            loadFinish(time);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hgweb_activity_web);
        // Pads the root only by the navigation bar insets; space for the status bar comes from the
        // toolbar height and the WebView's top margin.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.web_activity_root_layout), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                v.setPadding(navigationBars.left, navigationBars.top, navigationBars.right, navigationBars.bottom);
                return insets;
            }
        });

        initStatusBarToolBarHeight();

        setLightStatusBar();

        SoftHideKeyBoardUtil.assistActivity(this);

        initPagLoading();

        handleIntentData();

        printlnIntentDataForTest();


        handleIntentDataPreload();

        handlePreLoadFlag();


        handleActionBar();

        initView();

        initWebViewLayout();

        firstEnterHandleTitleBarNeedLoading(mIntentUrl);
        handleDisableWebViewBack(mIntentUrl);

        initViewData();

        setPreLoadTitle();

        initViewClickListener();

        handlePreloadUserAgent();

        initWebView();

        injectJavaApi();

        // The detector asks this activity, through the two callbacks, whether the page is still
        // loading and whether a load error occurred.
        if (null != webViewWrapper) {
            blankScreenDetector = new WebBlankScreenDetector(
                    webViewWrapper,
                    800,
                    600
            );
            blankScreenDetector.setCheckIsLoading(this::isPageLoading);
            blankScreenDetector.setCheckHasLoadError(this::getLoadErrorCount);
        }

        startLoad(savedInstanceState);

        ImmersiveManager.INSTANCE.init(webViewWrapper);

        // The preloaded page may already have finished loading, so these scripts are injected now
        // rather than waiting for onPageFinished.
        if (webPreload) {
            injectImmersive();
            injectErudaJs();
        }
    }

    /**
     * Returns the WebView to the preloader under the same key and URL and releases the URL from
     * mUsedPreload. The page is not reloaded; handlePreloadDestroy does that.
     */
    private void handlePreloadReset() {
        WebLog.d(TAG_TEST, "onDestroy webViewWrapper:" + webViewWrapper.toString());
        WebLog.d(TAG_TEST, "onDestroy mIntentUrl:" + mIntentUrl);
        WebLog.d(TAG_TEST, "onDestroy getOriginalUrl:" + webViewWrapper.getOriginalUrl());
        WebLog.d(TAG_TEST, "onDestroy getUrl:" + webViewWrapper.getUrl());

        WebViewPreLoader.getInstance().resetValue(preloadResetKey, mIntentUrl);
        WebViewPreLoader.getInstance().registerClient(preloadResetKey, mIntentUrl);
        WebViewPreLoader.getInstance().registerBridge(this.getApplicationContext(), preloadResetKey, mIntentUrl);
        WebViewPreLoader.getInstance().mUsedPreload.remove(mIntentUrl);
    }

    /**
     * One-shot read: returns 1 once after a failed preload and 0 after that, so only the first
     * load after the failure is marked.
     */
    private int consumePreloadHadLoadError() {
        int errorState = preloadHadLoadError ? 1 : 0;
        preloadHadLoadError = false;
        return errorState;
    }

    /**
     * Used when isAutoReload is "1". It returns the view like handlePreloadReset, then marks the
     * URL not successful so isPreLoad refuses it until the preloader marks it again. It clears the
     * old page and reloads mIntentUrl, recording the start time for the preload timing report.
     */
    private void handlePreloadDestroy() {

        WebLog.d("PreLoadTag", "handlePreloadDestroy");
        WebViewPreLoader.getInstance().resetValue(preloadResetKey, mIntentUrl);
        WebViewPreLoader.getInstance().registerClient(preloadResetKey, mIntentUrl);
        WebViewPreLoader.getInstance().registerBridge(this.getApplicationContext(), preloadResetKey, mIntentUrl);
        WebViewPreLoader.getInstance().mUsedPreload.remove(mIntentUrl);

        Map<String, Boolean> preloadUrlModel = WebViewPreLoader.getInstance().getPreloadUrlModel();
        if (preloadUrlModel != null && preloadUrlModel.containsKey(mIntentUrl)) {
            preloadUrlModel.put(mIntentUrl, false);
            WebViewPreLoader.getInstance().setPreloadUrlModel(preloadUrlModel);
            WebLog.d("PreLoadTag", "webViewPreloadSuccess set false");

        } else {
            WebLog.d("PreLoadTag", "webViewPreloadSuccess preloadUrlModel == null || preloadUrlModel.containsKey(preloadUrl)");
        }

        WebView webViewKit = WebViewPreLoader.getInstance().getWebViewKit(mIntentUrl);
        if (webViewKit != null) {
            webViewKit.clearHistory();
            webViewKit.clearView();
            webViewKit.clearDisappearingChildren();

            handlePreloadStartDataReport(mIntentUrl);

            webViewKit.loadUrl(mIntentUrl, WebHelper.INSTANCE.getUrlHeaders());

            WebLog.d("PreLoadTag", "loadUrl:" + mIntentUrl);

        } else {
            Log.e("PreLoadTag", "handlePreloadDestroy webViewKit==null");
        }
    }


    /**
     * The start time is stored under the id that UUIDUtil derives from the URL, so a later report
     * can find it.
     */
    private void handlePreloadStartDataReport(String preloadUrl) {
        String urlId = UUIDUtil.getId(preloadUrl);
        long current = System.currentTimeMillis();
        PreloadHelper.INSTANCE.setPreloadStartTime(urlId, current);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(preloadUrl);
        stringBuilder.append(" webactivity ondestory putLong preload_start_");
        stringBuilder.append("time_");
        stringBuilder.append(urlId);
        stringBuilder.append(":");
        stringBuilder.append(current);
        WebLog.d("PreLoad_Time_Report", stringBuilder.toString());
    }

    /**
     * After handleFallback webPreload is false, so a reused view that fell back is destroyed here
     * instead of being handed back. The close script is sent before the WebView is returned or
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(blankScreenDetector != null){
            blankScreenDetector.cancelDetection(CancelReason.Deinit);
        }
        disableWebViewBack = false;//销毁页面，回到初始化状态

        WebLog.d("HHH_WWW", "onDestroy");

        if (webPreload) {
            if (this.isAutoReload != null && this.isAutoReload.equals("1")) {
                handlePreloadDestroy();
            } else {
                handlePreloadReset();
            }
            evaluateJavascript_WebClose();
        } else {
            evaluateJavascript_WebClose();
            destoryWebView(webViewWrapper);

        }

        {
            {
                WebViewDataCallbackManager.INSTANCE.setDataCallback(null);
                Handler mainHandler = ImageUtils.INSTANCE.getMainHandler();
                ImageUtils.INSTANCE.clearShareCache(WebActivity.this);

                // The delayed hidden from onPause is cancelled first. If the page is still
                // visible, hidden is sent here with page_close, then close, which makes the state
                // terminal.
                cancelPendingHidden();
                handler.removeCallbacks(checkBackgroundRunnable);

                if (uiState == UIState.VISIBLE) {
                    dispatchHidden(REASON_PAGE_CLOSE);
                }
                dispatchClose(REASON_PAGE_CLOSE);
                // Runs after the dispatches, since those only build scripts and do not post to
                // this handler.
                handler.removeCallbacksAndMessages(null);

                ImmersiveManager.INSTANCE.onDestroy(webViewWrapper);
            }
        }
    }

    /**
     * Acts only on the main thread and returns silently otherwise. Pending messages are cleared
     * and the view is detached, stopped and stripped of JavaScript before destroy is called last.
     * Every failure is swallowed.
     */
    private void destoryWebView(WebView wb) {
        if (wb == null) {
            return;
        }
        try {
            Looper mainLooper = Looper.getMainLooper();
            Looper myLooper = Looper.myLooper();
            if (null == myLooper || myLooper != mainLooper) {
                return;
            }
            if (null != wb.getHandler()) {
                wb.getHandler().removeCallbacksAndMessages(null);
            }
            ViewParent parent = wb.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(wb);
            }
            wb.stopLoading();
            WebSettings settings = wb.getSettings();
            if (null != settings) {
                settings.setJavaScriptEnabled(false);
            }

            wb.clearHistory();
            wb.clearView();
            wb.removeAllViews();
            wb.setTag(null);
            try {
                wb.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Cancels a background check that has not run yet, so a short stop and start never reaches
        // the page.
        handler.removeCallbacks(checkBackgroundRunnable);

        // Only after a real background period is foreground sent. pendingForeground then makes the
        // next onResume report app_foreground and schedule AppForeground detection.
        if (appBackgrounded) {
            dispatchForeground();

            pendingForeground = true;
            appBackgrounded = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebLog.d(TAG, "onResume");



        if (stopped) {
            webViewWrapper.setBackgroundColor(ContextCompat.getColor(this, R.color.hgweb_transparent));
            webViewWrapper.setBackgroundColor(ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_white));
            stopped = false;
        }
        // The web-active script goes out on every resume, independent of the lifecycle state
        // machine.
        evaluateJavascript_WebActive();
        boolean isForegroundResume = pendingForeground;

        // Blank-screen detection is skipped while the main frame is in error, because the error
        // page is meant to be showing.
        if (null != blankScreenDetector && !errorMainFrameFlag) {
            DetectionReason reason = isForegroundResume ? DetectionReason.AppForeground : DetectionReason.PageShow;
            blankScreenDetector.scheduleDetection(reason, webPreload);
        }

        String reason = isForegroundResume ? REASON_APP_FOREGROUND : REASON_PAGE_SHOW;
        pendingForeground = false;

        // If onPause's delayed hidden has not fired, uiState is still VISIBLE and the
        // dispatchVisible below is a no-op, so a quick pause and resume sends nothing.
        cancelPendingHidden();

        dispatchVisible(reason);
        // Covers a page that already reached 100% progress, such as a preloaded one, for which
        // onPageFinished may not arrive again.
        tryMarkLifecycleJsReady();

    }

    /**
     * Clears the flag as well as the queued runnable, so a run that is already dequeued does
     * nothing.
     */
    private void cancelPendingHidden() {
        pendingHidden = false;
        handler.removeCallbacks(pendingHiddenRunnable);
    }

    /**
     * Each dispatch sends its event only on a real state change; repeated or post-close calls are
     * dropped by the setters.
     */
    private void dispatchForeground() {
        if (!setAppState(AppState.FOREGROUND)) return;
        notifyWeb(EVENT_WEB_FOREGROUND, REASON_APP_FOREGROUND);
    }

    private void dispatchBackground() {
        if (!setAppState(AppState.BACKGROUND)) return;
        notifyWeb(EVENT_WEB_BACKGROUND, REASON_APP_BACKGROUND);
    }

    private void dispatchVisible(String reason) {
        if (!setUiState(UIState.VISIBLE)) return;
        notifyWeb(EVENT_WEB_VISIBLE, reason);
    }

    private void dispatchHidden(String reason) {
        if (!setUiState(UIState.HIDDEN)) return;
        notifyWeb(EVENT_WEB_HIDDEN, reason);
    }

    private void dispatchClose(String reason) {
        if (!setUiState(UIState.CLOSED)) return;
        notifyWeb(EVENT_WEB_CLOSE, reason);
    }


    /**
     * Before the page is ready, only the latest event is kept. Once ready, the state sync runs
     * before the event, so a handler that calls getState sees the new state.
     */
    private void notifyWeb(String eventName, String reason) {
        if (null == webViewWrapper) return;

        if (!lifecycleJsReady) {
            pendingLifecycleEvent = eventName;
            pendingLifecycleReason = reason;
            return;
        }

        String script = buildStateSyncScript() + buildEventScript(eventName, reason);
        webViewWrapper.evaluateJavascript("javascript:" + script, null);
    }


    /**
     * Returns false when closed or already at the target; callers send nothing in that case.
     */
    private boolean setAppState(AppState target) {
        if (uiState == UIState.CLOSED) return false;
        if (appState == target) return false;
        appState = target;
        return true;
    }

    private boolean setUiState(UIState target) {
        if (uiState == UIState.CLOSED) return false;
        if (uiState == target) return false;
        uiState = target;
        return true;
    }


    /**
     * Pushes only the current state, without firing any event function.
     */
    private void syncLifecycleStateToWeb() {
        if (null == webViewWrapper) return;

        String script = buildStateSyncScript();
        webViewWrapper.evaluateJavascript("javascript:" + script, null);
    }

    /**
     * Called from onPageFinished and tryMarkLifecycleJsReady. onPageStarted clears readiness
     * again, so each new page gets a fresh state sync.
     */
    private void markLifecycleJsReady() {
        if (lifecycleJsReady) return;

        lifecycleJsReady = true;

        syncLifecycleStateToWeb();

        flushPendingLifecycleEvent();
    }

    private void markLifecycleJsNotReady() {
        lifecycleJsReady = false;
    }

    /**
     * Progress of 100 or more stands in for a finished load when no onPageFinished is expected.
     */
    private void tryMarkLifecycleJsReady() {
        if (lifecycleJsReady) return;
        if (null == webViewWrapper) return;

        int progress = webViewWrapper.getProgress();
        if (progress >= 100) {
            markLifecycleJsReady();
        }
    }

    /**
     * The pending fields are cleared before sending, so the event is delivered once and not stored
     * again.
     */
    private void flushPendingLifecycleEvent() {
        if (null == pendingLifecycleEvent) return;

        String event = pendingLifecycleEvent;
        String reason = pendingLifecycleReason;

        pendingLifecycleEvent = null;
        pendingLifecycleReason = null;

        notifyWeb(event, reason);
    }

    /**
     * Creates the namespaces if absent and defines getState only if the page has none, so a
     * page-defined getState is kept. For visible while backgrounded, the state is {uiState:
     * 'visible', appState: 'background'}.
     */
    private String buildStateSyncScript() {
        String state =
                "window.web = window.web || {};" +
                        "window.web.lifecycle = window.web.lifecycle || {};" +
                        "if (!window.web.lifecycle.getState) {" +
                        "window.web.lifecycle.getState = function() { return window.web.lifecycle._nativeState || {}; };" +
                        "}" +
                        "window.web.lifecycle._nativeState = {" +
                        "uiState: '" + uiStateValue() + "'," +
                        "appState: '" + appStateValue() + "'" +
                        "};";
        return state;
    }

    /**
     * Builds a guarded call, so a page without that handler ignores the event. Names and reasons
     * go in unescaped; only this class's constants are passed.
     */
    private String buildEventScript(String eventName, String reason) {
        return "if (window.web.lifecycle." + eventName + ") {" +
                "window.web.lifecycle." + eventName + "({ reason: '" + reason + "' });" +
                "}";
    }

    /**
     * Failures are swallowed so onDestroy continues its cleanup.
     */
    private void evaluateJavascript_WebClose() {
        try {
            //发送webClose 事件
            webViewWrapper.evaluateJavascript("javascript:" + JSMethod.INSTANCE.getWebClose(), null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void evaluateJavascript_WebActive() {
        try {

            webViewWrapper.evaluateJavascript("javascript:" + JSMethod.INSTANCE.getWebActive(), null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void evaluateJavascript_InBackGround() {
        try {
            webViewWrapper.evaluateJavascript("javascript:" + JSMethod.INSTANCE.getWebInBackGround(), null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Off the main thread the call is posted to the main handler, because WebView methods must run
     * on the UI thread.
     */
    private void evaluateJavascript_WebInActive() {

        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                //非主线程，则在主线程开启一个消息去执行操作
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        safeEvaluateJavascriptWebInActive();
                    }
                });
            } else {//如果是主线程方法，直接执行
                safeEvaluateJavascriptWebInActive();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Skips the call once the view is gone or the activity is finishing or destroyed.
     */
    private void safeEvaluateJavascriptWebInActive() {
        try {
            if (null == webViewWrapper) return;
            if (isFinishing() || isDestroyed()) return;

            webViewWrapper.evaluateJavascript("javascript:" + JSMethod.INSTANCE.getWebInActive(), null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels blank-screen detection, then schedules hidden 100 ms later. Removing first keeps at
     * most one hidden runnable queued.
     */
    @Override
    public void onPause() {
        super.onPause();
        WebLog.d(TAG, "onPause");

        evaluateJavascript_WebInActive();

        if (null != blankScreenDetector) {
            blankScreenDetector.cancelDetection(CancelReason.ViewWillDisappear);
        }

        pendingHidden = true;
        handler.removeCallbacks(pendingHiddenRunnable);
        handler.postDelayed(pendingHiddenRunnable, DELAY_HIDDEN_MS);
    }

    @Override
    public void onStop() {
        super.onStop();
        WebLog.d(TAG, "onStop");

        // Separate from the lifecycle state machine: 30 ms later it checks
        // AppContextHolder.isForeground and sends the in-background script.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //监听是否退到后台调用方法
                AccountService service = AppContextHolder.accountService;
                if (!AppContextHolder.isForeground) {
                    WebLog.d(TAG, "web is background");
                    evaluateJavascript_InBackGround();
                } else {
                    WebLog.d(TAG, "web is Foreground");
                }
            }
        }, 30);

        // Remembered so the next onResume applies the background colours again.
        stopped = true;

        handler.removeCallbacks(checkBackgroundRunnable);
        handler.postDelayed(checkBackgroundRunnable, DELAY_CHECK_BG_MS);
    }

    /**
     * Runs only in debuggable builds and at most once; because it is also called from
     * onPageStarted, later navigations in the same activity do not get the script.
     */
    private void injectErudaJs() {
        if (!haveInjeckEruda && AppWebKit.appIsDebuggable()) {
            try {
                webViewWrapper.evaluateJavascript("javascript:" + JSCodeString.INSTANCE.getErudaStr(), null);
                haveInjeckEruda = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless the feature is enabled. A non-empty "immersiveH5ScriptAddr" remote
     * config value replaces the default script address. Called after every page finish and once in
     * onCreate for a preloaded view, which is also told the current language.
     */
    private void injectImmersive() {
        if (!ImmersiveKt.immersiveEnabled()) {
            return;
        }
        String scriptUrl = "https://cdn.example/immersive-translate@2.4.js";
        RemoteConfigReader configReader = AppWebServiceHelper.INSTANCE.load(RemoteConfigReader.class);
        if (configReader != null) {
            String configuredUrl = (String) configReader.getConfig("immersiveH5ScriptAddr");
            if (!TextUtils.isEmpty(configuredUrl)) {
                scriptUrl = configuredUrl;
            }
        }
        InjectUtilsKt.injectScript(webViewWrapper, scriptUrl);
        if (webPreload) {
            ImmersiveManager.INSTANCE.notifyWebTranslateChanged(ImmersiveManager.INSTANCE.getCurrentImmersiveLanguage());
        }
    }

    /**
     * The font-scale handling gets the base context's configuration before any resources are read.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        FrontUtil.keepFontScaleApi17(this, newBase.getResources().getConfiguration());
    }

    /**
     * The framework calls this after onStart, so on recreation the WebView state is restored here
     * as well as in startLoad during onCreate.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webViewWrapper.restoreState(savedInstanceState);
    }

    /**
     * Saves the WebView's back/forward state into the activity bundle so a recreated activity can
     * restore it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        webViewWrapper.saveState(outState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Unlike onBackPressed, this checks neither enableWebViewBack nor disableWebViewBack. It
     * finishes the activity when there is no history.
     */
    @Override
    public void goBack() {
        if (webViewWrapper.canGoBack()) {
            AppWebHistoryKit.printWebViewHistory(webViewWrapper);
            hideLoading();
            hideErrorPage();
            webViewWrapper.goBack();
            AppWebHistoryKit.printWebViewHistory(webViewWrapper);
            WebLog.d(TAG, "webViewWrapper.goBack();");
        } else {
            WebActivity.this.finish();
            WebLog.d(TAG, this + " WebActivity.this.finish()");
        }
    }

    /**
     * Lets the page switch back handling on and off; onBackPressed reads the flag.
     */
    @Override
    public void enableBack(boolean enable) {
        enableWebViewBack = enable;
    }

    /**
     * Also shows the native loading view, and restarts the load timer used by loadFinish.
     */
    @Override
    public void showNativeLoading() {
        super.showNativeLoading();
        showLoading();
    }

    @Override
    public void hideNativeLoading() {
        super.hideNativeLoading();
        hideLoading();
    }

    /**
     * A colour that Color.parseColor rejects, including null, falls back to black. For example
     * "#ff0000" gives red, while "#zz" gives black.
     */
    @Override
    public void changeMiddleUI(String title, String color) {
        super.changeMiddleUI(title, color);
        tvTitle.setText(title);
        int colorV = Color.parseColor("#000000");
        try {
            colorV = Color.parseColor(color);
        } catch (Throwable throwable) {
            //颜色解析失败时使用黑色
        }
        tvTitle.setTextColor(colorV);
    }

    /**
     * Values other than the two known ones leave the icon unchanged; type must not be null.
     */
    @Override
    public void changeLeftUI(String type) {
        super.changeLeftUI(type);
        if (type.equals("default_back")) {
            ivBack.setBackground(ContextCompat.getDrawable(WebActivity.this, R.drawable.hgweb_back_svg));
        } else if (type.equals("default_close")) {
            ivBack.setBackground(ContextCompat.getDrawable(WebActivity.this, R.drawable.hgweb_close_svg));
        }
    }


    /**
     * WebView history is used before the activity closes. When either flag blocks back navigation,
     * the press is consumed and nothing happens.
     */
    @Override
    public void onBackPressed() {
        if (enableWebViewBack && !disableWebViewBack) {
            if (webViewWrapper.canGoBack()) {
                hideLoading();
                hideErrorPage();
                webViewWrapper.goBack();
                WebLog.d(TAG, "onBackPressed webViewWrapper.goBack();");
            } else {
                WebActivity.super.onBackPressed();
            }
        } else {
            Log.d(TAG, "disableWebViewBack=true; onBackPressed do nothing");
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        super.onPermissionRequest(request);
        request.grant(request.getResources());
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (view != null) {
            WebLog.d(TAG, "onProgressChanged:progress " + newProgress + " url=" + view.getUrl());
        }

    }

    /**
     * English titles are compared lowercase with spaces removed, so "Webpage not available"
     * matches as "webpagenotavailable". The two Chinese-language forms are matched as written.
     */
    private boolean isFatalMainFrameErrorTitle(String title, String titleTrimEnglish) {
        return titleTrimEnglish.contains("webpagenotavailable") || title.contains("网页无法打开")
                || title.contains("網頁無法使用");
    }

    /**
     * A superset of the fatal check that also counts network-error titles; these mark a load error
     * without showing the error page.
     */
    private boolean isLoadErrorTitle(String title, String titleTrimEnglish) {
        return isFatalMainFrameErrorTitle(title, titleTrimEnglish) || titleTrimEnglish.contains("networkerror")
                || titleTrimEnglish.contains("net::err") || title.contains("网络错误") || title.contains("網絡錯誤");
    }

    /**
     * A non-fatal error title sets hasLoadError but is still shown after filtering. A fatal one
     * sets errorMainFrameFlag, reports the error, and replaces the page with the native error
     * page.
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        WebLog.d(TAG, "onReceivedTitle " + title);
        if (title != null) {
            String titleLowerCase = title.toLowerCase(Locale.getDefault());
            String titleTrimEnglish = titleLowerCase.replaceAll(" ", "");
            if (isLoadErrorTitle(title, titleTrimEnglish)) {
                hasLoadError = 1;
            }
            if (isFatalMainFrameErrorTitle(title, titleTrimEnglish)) {
                errorMainFrameFlag = true;
                Log.e(TAG, "onReceivedTitle:showErrorPage: url" + mIntentUrl);
                Log.e(TAG, "onReceivedTitle:showErrorPage: title:" + title + ";titleTrimEnglish:" + titleTrimEnglish);
                PageErrorReporter.reportPageError(mIntentUrl, "WebActivity", true, true, webPreload,
                        "onReceivedTitle", "", "", title + ";" + titleTrimEnglish);

                handleWebViewOccurError(webView);

            } else {
                //如果包含host就不要显示标题了
                String result = handleTitleValue(title);
                WebLog.d(TAG, "WebView setTitle  " + result);
                tvTitle.setText(result);
            }
        }
    }

    /**
     * Stops loading, empties the document and clears the view. Failures in those steps are caught,
     * so the loading view is still hidden and the error page still shown.
     */
    private void handleWebViewOccurError(WebView webView) {
        try {
            webView.stopLoading();
            injectEmptyJs(webView);
            webView.clearView();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        hideLoading();
        showErrorPage();
    }

    private void injectEmptyJs(WebView webView) {
        try {
            webView.evaluateJavascript("javascript:" + JSCodeString.INSTANCE.getSetDocumentBodyInnerHTMLEmpty(), null);
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returning true means the WebView shows no dialog of its own. Debuggable builds show a
     * blocking dialog; other builds log the message and confirm at once.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (AppWebKit.appIsDebuggable()) {
            showJsAlertDialog(message, result);
        } else {
            Log.w(TAG, "onJsAlert:" + message);
            result.confirm();
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled, so the page's alert call only returns after OK confirms the
     * result.
     */
    private void showJsAlertDialog(String message, final JsResult result) {
        new AlertDialog.Builder(WebActivity.this).
                setMessage(AppWebJSONTool.stringToJSON(message)).
                setCancelable(false).
                setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                                dialog.dismiss();
                            }
                        }).
                create().show();
    }

    /**
     * Confirm dialogs are not shown; they are always answered as if accepted.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.w(TAG, "onJsConfirm:" + message);
        result.confirm();
        return true;
    }

    /**
     * Prompts are answered with confirm() and no entered value.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        Log.w(TAG, "onJsPrompt:" + message);
        result.confirm();
        return true;
    }

    /**
     * Confirming lets the page unload without asking the user.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message,
                                    final JsResult result) {
        Log.w(TAG, "onJsBeforeUnload:" + message);
        result.confirm();
        return true;
    }

    /**
     * The file types in fileChooserParams are not used; an image chooser is always opened.
     * Returning true means the stored callback must be answered later, which
     * onActivityResultAboveL does.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
            filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        openImageChooserActivity();
        return true;
    }


    /**
     * The detector is told first, so its detection ends before the view is destroyed.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (null != blankScreenDetector) {
            blankScreenDetector.onRenderProcessGone();
        }
        // The WebView of a dead renderer can't be used again: taking it down and answering true
        // keeps the system from ending the whole app.
        if (view != null) {
            WebHelper.INSTANCE.destoryWebView(view);
        }
        return true;
    }

    /**
     * Readiness is cleared so lifecycle events during the load are held until onPageFinished. The
     * one-shot preload error flag is consumed, any error page hidden, pending detection cancelled,
     * and the URL's markers applied.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        markLifecycleJsNotReady();

        WebLog.d(TAG, "onPageStarted:url==>" + url);

        hasLoadError = consumePreloadHadLoadError();
        hideErrorPage();

        if (null != blankScreenDetector) {
            blankScreenDetector.cancelDetection(CancelReason.NewNavigationStarted);
        }

        innerSkipHandleTitleBarNeedLoading(url);

        injectErudaJs();

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        int progress = view.getProgress();

        WebLog.v(TAG, "onPageFinished" + ":progress==" + progress + " url=" + url);

        // Without a main-frame error, detection is scheduled for the finished page. With one, the
        // error page is shown again in case the finish callback came after it.
        if (!errorMainFrameFlag) {
            if (null != blankScreenDetector) {
                blankScreenDetector.scheduleDetection(DetectionReason.LoadFinish, webPreload);
            }
            hideErrorPage();
        } else {
            hideLoading();
            showErrorPage();
        }

        // Reports once per load. pageFinished is reset only by startLoad's normal branch and
        // handleFallback; on the preload path it starts false, so the first finish after opening
        // counts.
        if (!pageFinished) {
            handleFinishDataReport();
            pageFinished = true;
            if (!errorMainFrameFlag) {
                long time = System.currentTimeMillis() - loadStartTime;
                loadFinish(time);
            } else {
                long time = System.currentTimeMillis() - loadStartTime;
                loadFinish(time);
            }
        }
        /*页面完成操作*/
        handleAutoHideLoading(url);
        injectImmersive();
        markLifecycleJsReady();
        // The preload path reset the user agent to the default in onCreate, so the adjusted value
        // is applied again once the page has loaded.
        if (webPreload) {//临时处理一下预加载的ua
            String result_ua = setUA(webViewWrapper.getSettings());
            webViewWrapper.getSettings().setUserAgentString(result_ua);
        }

    }

    /**
     * Checks run in a fixed order: tel, sms with an image, plain sms, payment-app schemes, then
     * the app's own scheme, http or https, and finally other schemes. Returning true keeps the
     * WebView from loading the URL; false lets it load normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {


        WebLog.d(TAG, "shouldOverrideUrlLoading:request==>" + request.getUrl());

        if (request.getUrl() != null) {
            String url = request.getUrl().toString();

            // 处理电话拨号
            if (!TextUtils.isEmpty(url) && url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return true;
            }

            // 处理短信发送（带&image=的特殊处理）
            if (!TextUtils.isEmpty(url) && url.startsWith("sms:") && url.contains("&image=")) {
                try {
                    handleSendMessage(url);
                } catch (Throwable e) {
                    /**/
                }
                return true;
            }


            //处理发送短信，不带&image=的
			if (!TextUtils.isEmpty(url) && url.startsWith("sms:") && !url.contains("&image=")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivity(intent);
				} catch (Throwable e) {
				}
				return true;
			}


            // The second prefix test also covers the first. alipaySuccessStarted records whether
            // the external app was launched; once it is true, the universal-link branch below is
            // no longer taken.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    alipaySuccessStarted = true;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    alipaySuccessStarted = false;
                }
                return true;
            } else if (!alipaySuccessStarted
                    && url.startsWith("https://render.alipay.hk/p/w/hk-ulink/")
                    && url.contains("scheme")) {
                //如果是 render.alipay.hk 那么 判断 scheme 参数开头 如果是 alipays: 或 alipay
                //那么使用 上面同样的方式处理。

                if (AppWebPackageQueryUtil.queryOneAppInstalledBoolean(WebActivity.this, "hk.alipay.wallet")) {
                    try {
                        Uri uri = Uri.parse(url);
                        String schemeValue = uri.getQueryParameter("scheme");
                        WebLog.d("render_alipay", "scheme:" + schemeValue);
                        if ((schemeValue == null || !schemeValue.startsWith("alipays:")) && !schemeValue.startsWith("alipay")) {
                            return false;
                        }
                    } catch (Throwable exception) {
                        exception.printStackTrace();
                        return false;
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        alipaySuccessStarted = true;
                        return true;
                    } catch (Throwable exception) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            // Posted, so the title bar and loading markers of every URL that reaches this point
            // are applied after this method returns, whether the WebView loads it or the router
            // takes it.
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    innerSkipHandleTitleBarNeedLoading(url);
                }
            });

            // For a home link carrying an http or https url parameter, everything after the "url="
            // prefix, including its own query, becomes the "url" extra unchanged and not decoded.
            // Any other home link is handed to the router whole.
            if (url.startsWith("welmevel://web/home")) {
				if(url.startsWith("welmevel://web/home?url=https://") || url.startsWith("welmevel://web/home?url=http://")){
					String resultUrl = url.replace("welmevel://web/home?url=", "");
					Log.d("HHH_WWW", "URLBridge.with: resultUrl:" + resultUrl);
					Bundle bundle = new Bundle();
					bundle.putString("url", resultUrl);
					Router routeRequest = kotlin.reflect.full.a_2.T("web", "home");
					routeRequest.addExtras(bundle);
					routeRequest.routeFromContext(this);
					return true;
				}else{
					String resultUrl = url;
					Log.d("HHH_WWW", "URLBridge.withUrl: resultUrl:" + resultUrl);
					Router routeRequest = kotlin.reflect.full.a_2.U(resultUrl);
					routeRequest.routeFromContext(this);
					return true;
				}
            } else if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                // An http or https link to a PDF leaves the WebView and is handed to the router
                // with the full URL. Other web links return false and load in place.
                if (url.toLowerCase().endsWith(".pdf")) {
                    Router routeRequest = kotlin.reflect.full.a_2.U(url);
                    routeRequest.routeFromContext(this);
                    return true;
                } else {
                    WebLog.d(TAG, "shouldOverrideUrlLoading: http/https " + url);
                    return false;
                }
            } else if (url.startsWith("welmevel://")) {
                Router routeRequest = kotlin.reflect.full.a_2.U(url);
                routeRequest.routeFromContext(this);
                return true;
            } else if (!(!url.startsWith("http://") || !url.startsWith("https://")) || !url.contains("://")) {
                WebLog.d(TAG, "shouldOverrideUrlLoading: not support " + url);
                return true;
            } else {
                // Other schemes are offered to external apps. A missing handler is caught, and
                // true is still returned, so the WebView never tries to load them.
                try {//其他 scheme 交给外部应用打开，未安装时捕获异常
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }
        } else {
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }


    /**
     * A result registered in ActivityResultHelper is handled first and returns early, so none of
     * the request-code branches below see it. Its value is the "datas" string extra or, failing
     * that, the "datas" entry of the "ActivityResult" map, and it is an empty string when neither
     * gives one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        try {
            Function1 webViewResultData = (Function1) ActivityResultHelper.INSTANCE.getPendingResults().get(requestCode);
            if (webViewResultData != null) {
                String dataFlag = "datas";
                String resultValue = "";
                // A screen closed without an answer (back pressed) hands back no intent.
                if (result == null || TextUtils.isEmpty(result.getStringExtra(dataFlag))) {
                    resultValue = "";
                } else {
                    resultValue = result.getStringExtra(dataFlag);
                }

                if (TextUtils.isEmpty(resultValue)) {
                    try {
                        HashMap<String, String> hashMap = (HashMap<String, String>) result.getSerializableExtra("ActivityResult");
                        resultValue = hashMap.get(dataFlag);
                    } catch (Throwable throwable) {
                    }
                }

                webViewResultData.invoke(resultValue);

                // The entry is removed after the callback runs, so each registered request is
                // answered once.
                ActivityResultHelper.INSTANCE.getPendingResults().remove(requestCode);
                return;
            }
        } catch (Throwable e) {
        }


        // The remaining branches compare fixed request and result codes. -1 equals
        // Activity.RESULT_OK, and codes 888888 and 998888 both treat result 888889 as a cancel
        // reported to the page.
        if (requestCode == 1234567 && resultCode == 999999) {
            if (result != null && result.hasExtra("datas")) {
                String datas = result.getStringExtra("datas");
                WebLog.d("JSPostMessage", WebActivity.this + " Activity#onActivityResult webView call dataCallback params= " + datas);
                // The data is passed to the page through the bridge handler named "dataCallback".
                webViewWrapper.callHandler("dataCallback", new Object[]{datas});
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(requestCode, resultCode, result);
            }
        } else if (resultCode == 888889 && requestCode == 888888) {
            accountApi.setUploadFail(-2, "cancel");
        } else if ((resultCode == -1) && (requestCode == UCrop.REQUEST_CROP)) {
            if (null != result) {
                try {
                    String realPath = UCrop.getOutput(result).toString().replaceFirst("file://", "");
                    upLoad(realPath);
                } catch (Throwable throwable) {
                    accountApi.setUploadFail(-3, throwable.getMessage());
                }
            }

        } else if ((resultCode == -1) && (requestCode == 998888)) {

            if ((result != null)) {
                // The selected media paths go to ImageSelectUtils, which either uploads them or
                // encodes them as base64, depending on its own flag.
                List<LocalMedia> imageList = com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(result);
                ArrayList<String> imageRealPathList1 = new ArrayList<>();
                imageList.forEach(localMedia -> imageRealPathList1.add(localMedia.getPath()));

                ImageSelectUtils imageSelectUtils = ImageSelectUtils.INSTANCE;
                if (imageSelectUtils.getNeedUpload()) {
                    imageSelectUtils.setMultipleUploadUrl(WebActivity.this, imageRealPathList1);
                } else {
                    imageSelectUtils.setMultipleUploadBase64(WebActivity.this, imageRealPathList1);
                }
            }

        } else if (resultCode == 888889 && requestCode == 998888) {
            ImageSelectUtils imageSelectUtils = ImageSelectUtils.INSTANCE;
            imageSelectUtils.setMultipleUploadFail("cancel", -2);
        }

    }

    /**
     * Holds the WebView's pending file callback from onShowFileChooser until the chooser returns;
     * it is nulled after one answer.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;


    /**
     * Any result other than RESULT_OK, or no intent, answers null, which the WebView treats as
     * cancelled. Multiple picks arrive as ClipData items; for example, three items and no data
     * string give three URIs. A non-null data string replaces the array with that single URI.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;

    }

    /**
     * Opens the system chooser for openable images; the result comes back under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * MMSUrlParse must return at least three entries: number, text and image address. With an http
     * or https image, the image is downloaded first and sent as a multimedia message; a failed
     * download only hides the loading view.
     */
    private void handleSendMessage(String url) {

        List<String> stringList = MMSUrlParse.handleSendMessage(url);
        String phoneNumber = stringList.get(0);
        String text = stringList.get(1);
        String imageUrl = stringList.get(2);


        if (!TextUtils.isEmpty(imageUrl) && (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl))) {
            showLoading();
            String message = text;
            ImageDownLoader.download(WebActivity.this, imageUrl, new ImageDownLoader.Listener() {
                @Override
                public void onFail(String desc) {
                    hideLoading();
                }

                @Override
                public void onSuccess(String filePath) {
                    hideLoading();
                    SendMMSUtil.sendMms(WebActivity.this, phoneNumber, "", message, filePath);
                }
            });
        } else {
            try {
                try {
                    // URLEncoder produces form encoding, so spaces in the body become '+'. If
                    // encoding fails, the raw text is used.
                    text = URLEncoder.encode(text, "UTF-8");
                } catch (Throwable throwable) {
                }
                String uri = "sms:" + phoneNumber + "?body=" + text;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (Throwable  throwable) {
            }
		}
    }

    /**
     * The local errorMainFrameFlag inside the try only feeds the report. The field is set after
     * the try, and only for main-frame requests. Sub-resource errors are reported but leave the
     * page as it is. -123456789 is the code reported when no error object is given.
     */
    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest request, final WebResourceError e) {
        try {
            int code = -123456789;
            msg = "unknown error";
            if (e != null) {
                CharSequence tempDescription = e.getDescription();
                code = e.getErrorCode();
                String descriptionForCrash;
                if (e.getDescription() != null) {
                    descriptionForCrash = tempDescription.toString();
                } else {
                    descriptionForCrash = "description is null";
                }
                msg = descriptionForCrash;
            }

            String urlForCrash;
            boolean errorMainFrameFlag = false;
            if (request == null) {
                urlForCrash = webView != null ? webView.getUrl() : "";
                msg = "request==null;" + msg;
                errorMainFrameFlag = false;
            } else {
                urlForCrash = request.getUrl().toString();
                errorMainFrameFlag = request.isForMainFrame();
            }

            if (TextUtils.isEmpty(urlForCrash)) {
                urlForCrash = mIntentUrl;
            }
            boolean isErrorOnMainRequest = request != null && request.isForMainFrame();
            Log.e(TAG, "onReceivedError:url=" + urlForCrash);
            Log.e(TAG, "onReceivedError:mainFrameError=" + errorMainFrameFlag + "; code = " + code + "; msg = " + msg);
            PageErrorReporter.reportPageError(urlForCrash, "WebActivity", errorMainFrameFlag, isErrorOnMainRequest, webPreload,
                    "onReceivedError", String.valueOf(code), msg, "");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // A main-frame failure marks the load as failed and replaces the page with the native
        // error page, stopping any further loading.
        if (request != null) {
            if (request.isForMainFrame()) {
                errorMainFrameFlag = true;
                hasLoadError = 1;
                handleWebViewOccurError(webView);
            }
        }

    }

    /**
     * Cancelling refuses the connection, so the request fails. hasLoadError is set whichever frame
     * made the request, but no error page is shown here.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError e) {
        handler.cancel();
        hasLoadError = 1;
        Log.e(TAG, "onReceivedSslError url=" + e.getUrl() + "; detail:" + e.toString());
        try {
            String errorUrl = e.getUrl();
            int primaryError = e.getPrimaryError();
            String msg = e.toString();
            Log.e(TAG, "onReceivedSslError:url" + errorUrl);
            Log.e(TAG, "onReceivedSslError:msg:" + msg);
            PageErrorReporter.reportPageError(errorUrl, "WebActivity", false, false, webPreload, "onReceivedSslError",
                    String.valueOf(primaryError), msg, "");
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * A main-frame HTTP error only sets hasLoadError. errorMainFrameFlag stays unchanged, so the
     * server's error content is still shown and detection still runs.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse e) {
        super.onReceivedHttpError(view, request, e);

        try {
            int code = -123456789;
            String msg = "unknown error";
            if (e != null) {
                code = e.getStatusCode();
                msg = e.getReasonPhrase();
            }

            String urlForCrash;
            boolean errorMainFrameFlag = false;
            if (request == null) {
                urlForCrash = view != null ? view.getUrl() : "";
                msg = "request==null;" + msg;
                errorMainFrameFlag = false;
            } else {
                urlForCrash = request.getUrl().toString();
                errorMainFrameFlag = request.isForMainFrame();
            }

            if (TextUtils.isEmpty(urlForCrash)) {
                urlForCrash = mIntentUrl;
            }

            if (request != null && request.isForMainFrame()) {
                hasLoadError = 1;
            }
            Log.e(TAG, "onReceivedHttpError:url=" + urlForCrash);
            Log.e(TAG, "onReceivedHttpError:mainFrameError=" + errorMainFrameFlag + "; code = " + code + "; msg = " + msg);
            PageErrorReporter.reportPageError(urlForCrash, "WebActivity", errorMainFrameFlag, false, webPreload, "onReceivedHttpError",
                    String.valueOf(code), msg, "");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Gives up on the preloaded content while keeping the same WebView: it loads originUrl, or
     * mIntentUrl when originUrl is not http or https. Error flags, pageFinished and startTime are
     * reset so the new load is reported. With webPreload false, onDestroy destroys this view
     * instead of returning it.
     */
    private void handleFallback() {

        //预加载地址不可用时的容错：不再使用预加载
        String originUrlValue = getIntent().getStringExtra(KEY_ORIGIN_URL);

        {
            boolean isVaildUrl = originUrlValue != null && !originUrlValue.isEmpty();
            if (isVaildUrl) {
                boolean vaildHttpUrl = URLUtil.isHttpsUrl(originUrlValue) || URLUtil.isHttpUrl(originUrlValue);

                if (vaildHttpUrl) {
                    if (originUrlValue.contains("webpreload=1")) {
                        originUrlValue = originUrlValue.replace("webpreload=1", "webpreload=0");
                    }
                    mIntentUrl = originUrlValue;
                    Log.e("PreLoadTag", "容错处理: last mIntentUrl=" + originUrlValue);
                } else {
                    Log.e("PreLoadTag", "容错处理: originUrl is error, originUrl=" + originUrlValue);
                }
            }
        }
        Log.e("PreLoadTag", "容错处理: result, mIntentUrl=" + mIntentUrl);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("容错处理: 当前是 非预加载:");
        stringBuilder.append(mIntentUrl);
        WebLog.d("PreLoadTag", stringBuilder.toString());
        webPreload = false;

        webViewWrapper.stopLoading();
        webViewWrapper.clearHistory();
        webViewWrapper.clearView();

        errorMainFrameFlag = false;
        hasLoadError = 0;
        this.preloadHadLoadError = false;

        pageFinished = false;
        startTime = System.currentTimeMillis();

        setPreloadSuccessFlag(false);

        webViewWrapper.loadUrl(mIntentUrl, WebHelper.INSTANCE.getUrlHeaders());
    }

    /**
     * In debuggable builds, a marker view shows whether the preloaded page is in use.
     */
    private void setPreloadSuccessFlag(boolean is_use_preload) {//debug
        if (AppWebKit.appIsDebuggable()) {
            WebLog.d("PreLoadTag", "setPreloadSuccessFlag");
            View view_preload_success_flag = findViewById(R.id.view_preload_success_flag);
            if (is_use_preload) {
                view_preload_success_flag.setVisibility(View.VISIBLE);
            } else {
                view_preload_success_flag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts the page as loading while the loading animation is visible or progress is below 100.
     */
    private Boolean isPageLoading() {
        return pagLoadingView.getVisibility() == View.VISIBLE || webViewWrapper.getProgress() < 100;
    }

    private Integer getLoadErrorCount() {
        return hasLoadError;
    }

    /**
     * Returns "success" only when the page finished and the error page is gone; otherwise it
     * returns the last error description.
     */
    private String loadFinish(Long time) {
        WebLog.d(TAG, "loadFinish time=" + time);
        if (pageFinished && relativeLayoutErrorPage.getVisibility() == View.GONE) {
            return "success";
        } else {
            return msg;
        }
    }

    /**
     * 显示页面加载中
     */
    final void showLoading() {
        // The timer restarts even when the view is already visible, so loadFinish measures from
        // the latest call.
        loadStartTime = System.currentTimeMillis();
        WebLog.d(TAG, "call showLoading");
        if (pagLoadingView.getVisibility() != View.VISIBLE) {
            pagLoadingView.setVisibility(View.VISIBLE);
            WebLog.d(TAG, "call showLoading View.VISIBLE");
        } else {
            WebLog.d(TAG, "call showLoading View==VISIBLE");
        }
    }

    /**
     * 隐藏页面加载中
     *
     * @return boolean:true：隐藏loading成功，false：隐藏Loading失败
     */
    final boolean hideLoading() {

        // Returns true only when the view actually changed from visible or invisible to gone.
        WebLog.d(TAG, "call hideLoading");
        if (pagLoadingView.getVisibility() != View.GONE) {
            pagLoadingView.setVisibility(View.GONE);
            WebLog.d(TAG, "call hideLoading View.GONE");
            return true;
        }
        WebLog.d(TAG, "call hideLoading View==GONE");
        return false;
    }

    /**
     * 显示或隐藏 StatusBar ToolBar
     */
    private void showStatusBarAndToolbar(boolean showStatusBarAndToolbar) {
        // The layout params set in initWebViewLayout are FrameLayout params. With the toolbar
        // shown, the top margin equals the status bar plus toolbar height; hidden, it is 0 so the
        // page starts at the top. setLayoutParams runs only on a change, which avoids needless
        // layout passes.
        if (showStatusBarAndToolbar) {
            if (relativeLayoutNavigation.getVisibility() != View.VISIBLE) {
                WebLog.d(TAG, "handleStatusBarAndToolbar show relativeLayoutNavigation");
                relativeLayoutNavigation.setVisibility(View.VISIBLE);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webViewWrapper.getLayoutParams();
            if (layoutParams.topMargin != mStatusBarToolBarHeight) {
                layoutParams.topMargin = mStatusBarToolBarHeight;
                WebLog.d(TAG, "handleStatusBarAndToolbar webViewWrapper.setLayoutParams " + mStatusBarToolBarHeight);
                webViewWrapper.setLayoutParams(layoutParams);
            }

        } else {
            if (relativeLayoutNavigation.getVisibility() != View.GONE) {
                WebLog.d(TAG, "handleStatusBarAndToolbar hide relativeLayoutNavigation");
                relativeLayoutNavigation.setVisibility(View.GONE);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webViewWrapper.getLayoutParams();

            //不显示toolbar时，WebView的topMargin为 0
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                WebLog.d(TAG, "handleStatusBarAndToolbar webViewWrapper.setLayoutParams 0");
                webViewWrapper.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Sizes the status bar spacer on every show, so the error toolbar sits below the status bar.
     */
    final void showErrorPage() {
        WebLog.d(TAG, "call showErrorPage VISIBLE");
        relativeLayoutErrorPage.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = viewStatusBarErrorPage.getLayoutParams();
        layoutParams.height = DdPxUtil.dip2px(StatusBarHeightUtil.INSTANCE.getStatusBarHeight());
        viewStatusBarErrorPage.setLayoutParams(layoutParams);
    }

    private void hideErrorPage() {
        relativeLayoutErrorPage.setVisibility(View.GONE);
        WebLog.d(TAG, "call hideErrorPage GONE");
    }


    private void setLightStatusBar() {
        // OR-ing this flag into the current visibility keeps the other system UI flags and asks
        // for dark status bar icons.
        int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000;//浅色状态栏，图标显示为深色

        Window window = getWindow();

        if (null != window) {
            View decorView = window.getDecorView();

            if (null != decorView) {
                int systemUiVisibility = decorView.getSystemUiVisibility();

                systemUiVisibility |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(systemUiVisibility);
                WebLog.d(TAG, "call setLightStatusBar");
            }
        }
    }
}
