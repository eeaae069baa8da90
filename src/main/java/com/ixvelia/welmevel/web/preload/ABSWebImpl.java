/*
 * Gives empty or neutral implementations of the WebView client, Chrome client and navigation
 * callbacks, so a concrete class overrides only the events it needs. Void hooks do nothing,
 * boolean hooks return false and object-returning hooks return null. The subclass PreLoadImpl
 * hands itself to WebViewClientWrapper and WebChromeClientWrapper, which are installed on the
 * WebView.
 */
package com.ixvelia.welmevel.web.preload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.ixvelia.web.INavigationAction;
import com.ixvelia.web.INavigationBar;
import com.ixvelia.web.IWebChromeClientCallback;
import com.ixvelia.web.IWebViewClientCallback;

/**
 * Abstract although it declares no abstract method, so it is used only through a subclass.
 */
public abstract class ABSWebImpl implements IWebViewClientCallback, IWebChromeClientCallback, INavigationBar,
        INavigationAction {
    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onRequestFocus(WebView view) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                  Message resultMsg) {
        // In WebChromeClient terms false declines the popup, so window.open and target=_blank
        // requests open no new window unless a subclass creates one and sends resultMsg.
        return false;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize,
                                        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {

    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {

    }

    /**
     * Two onReceivedError overloads exist, this legacy one with a bare code and failing URL and
     * the request-based one below, so a subclass tracking load errors, as PreLoadImpl does,
     * overrides both.
     */
    @Override
    @Deprecated
    public void onReceivedError(WebView webView, int errorCode, String description,
                                String failingUrl) {

    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {

    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request,
                                WebResourceError error) {

    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                          String realm) {

    }

    /**
     * A subclass that overrides this settles the handler itself; PreLoadImpl calls cancel.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {

    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account,
                                       String args) {

    }

    @Override
    @Deprecated
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {

    }

    /**
     * Null means no substitute response, so the WebView fetches the resource itself.
     */
    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        return null;
    }

    @Override
    @Deprecated
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {

    }

    /**
     * False leaves the key event to the WebView rather than claiming it for the host.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    /**
     * In WebViewClient terms false reports a lost render process as unhandled, after which the
     * platform ends the app process; a subclass that recovers by dropping the WebView must return
     * true.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return false;
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType,
                                  SafeBrowsingResponse callback) {

    }

    /**
     * False lets the WebView load the navigated URL itself instead of the host taking over.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation,
                                 WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onHideCustomView() {

    }

    /**
     * False tells the WebView no file chooser is shown, and filePathCallback is never invoked
     * here.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {

    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {

    }

    /**
     * False lets the console message go to the WebView's default logging.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

    }

    @Override
    public void onCloseWindow(WebView window) {

    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {

    }

    /**
     * Null video poster and loading view leave the WebView to its own defaults for video playback.
     */
    @Override
    @Nullable
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    @Override
    @Nullable
    public View getVideoLoadingProgressView() {
        return null;
    }

    /**
     * Returning false from the JS dialog hooks hands each dialog back to the WebView's default
     * handling; PreLoadImpl instead confirms each one and returns true.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * In platform terms false lets a long-running script keep running rather than interrupting it.
     */
    @Override
    public boolean onJsTimeout() {
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {

    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {

    }

    /**
     * The navigation-bar and navigation-action hooks, from enableBack through hideNativeLoading,
     * are no-ops, so calls to them change nothing unless a subclass overrides them.
     */
    @Override
    public void enableBack(boolean enable) {

    }

    @Override
    public void changeMiddleUI(String webTitle, String webUrl) {

    }

    @Override
    public void changeLeftUI(String value) {

    }

    @Override
    public void changeRightUI(String value) {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void showNativeLoading() {

    }

    @Override
    public void hideNativeLoading() {

    }
}
