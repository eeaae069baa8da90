/*
 * Base activity that implements the web view client, chrome client, navigation bar and navigation
 * action callbacks with empty bodies, so a subclass overrides only the events it needs. Hooks that
 * return a value give the neutral answer: false for every boolean hook, and null for request
 * interception, the video poster and the loading view. Only openNewUrl, postMessage and closePage
 * act: they start a new activity, hand a result back to the opener, and finish this one.
 */
package com.ixvelia.web;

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
import androidx.appcompat.app.AppCompatActivity;

/**
 * Marked abstract although no method is left unimplemented, so it can only be used through a
 * subclass.
 */
abstract public class ABSWebActivity extends AppCompatActivity implements IWebViewClientCallback, IWebChromeClientCallback, INavigationBar, INavigationAction {
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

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

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {

    }

    /**
     * The deprecated error callback and the request-based one are separate empty methods, so a
     * subclass that handles load errors may need to override both.
     */
    @Deprecated
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    /**
     * In the WebViewClient contract this mirrors, false means the lost renderer was not handled.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return false;
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {

    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {

    }

    @Deprecated
    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {

    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Null means no replacement response is supplied, so the request loads as usual.
        return null;
    }

    @Deprecated
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    /**
     * The String form and the request form both return false, so overriding only one leaves the
     * other at this default.
     */
    @Deprecated
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Bar changes the page asks for are dropped here until a subclass overrides these three
     * methods.
     */
    @Override
    public void changeLeftUI(String clickEvent) {

    }

    @Override
    public void changeMiddleUI(String title, String clickEvent) {

    }

    @Override
    public void changeRightUI(String clickEvent) {

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Nullable
    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    @Nullable
    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {

    }

    @Deprecated
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

    }

    @Override
    public void onCloseWindow(WebView window) {

    }

    /**
     * False means no new window is created, so resultMsg is never sent.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {

    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {

    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

    }

    @Override
    public void onHideCustomView() {

    }

    /**
     * False leaves the dialog to the default handling; an override that returns true must itself
     * confirm or cancel result.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    @Deprecated
    @Override
    public boolean onJsTimeout() {
        return false;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {

    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {

    }

    @Override
    public void onRequestFocus(WebView view) {

    }

    @Deprecated
    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    /**
     * False means no chooser is shown; an override returning true must later call
     * filePathCallback, with null on cancel.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void enableBack(boolean canBack) {

    }

    /**
     * The default popPage in INavigationAction calls this, so a page's request to go back does
     * nothing until a subclass overrides it.
     */
    @Override
    public void goBack() {

    }

    /**
     * The default showLoading picks showNativeLoading or hideNativeLoading from its flag, and both
     * are empty here.
     */
    @Override
    public void hideNativeLoading() {

    }

    @Override
    public void showNativeLoading() {

    }

    /**
     * Opens jumpUrl in a new page of this same screen for http(s) and file links; other links
     * (welmevel://) go to the app's own link handling. finishCurrentPage then closes this page.
     */
    @Override
    public void openNewUrl(org.json.JSONObject params, boolean finishCurrentPage) {
        // optString never returns null, so the startsWith checks below need no null guard.
        String url = params.optString("jumpUrl");
        android.content.Intent intent;
        if (url.startsWith("http") || url.startsWith("file://")) {
            intent = new android.content.Intent(this, getClass()).putExtra("url", url);
        } else {
            // Other schemes become an ACTION_VIEW intent that setPackage limits to this app; if no
            // component here matches, startActivity throws ActivityNotFoundException.
            intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)).setPackage(getPackageName());
        }
        startActivity(intent);
        if (finishCurrentPage) {
            finish();
        }
    }

    /**
     * Hands the message to the page that opened this one: it arrives there through
     * onActivityResult (result 999999, extra "datas") and the page's dataCallback.
     */
    @Override
    public void postMessage(Object params, com.ixvelia.welmevel.web.jsapi.IWebMessageHandler handler) {
        // String.valueOf turns params into text, so a JSONObject is sent in its JSON form and a
        // null is sent as the word null.
        setResult(999999, new android.content.Intent().putExtra("datas", String.valueOf(params)));
        // Success is reported at once with an empty map, while the result only reaches the opener
        // when this activity finishes.
        handler.onSuccess(new java.util.HashMap<String, Object>());
    }

    @Override
    public void closePage() {
        // Finishing is what delivers any result set earlier by postMessage.
        finish();
    }
}
