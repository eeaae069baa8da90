/*
 * Forwards each WebChromeClient callback it overrides to one IWebChromeClientCallback given at
 * construction, and returns whatever that delegate returns. Decisions about JavaScript dialogs,
 * permissions, new windows, custom views and file choosers are therefore made by the delegate, not
 * by a WebChromeClient subclass. The wrapper adds no logic around any call and holds no state
 * beyond the delegate reference.
 */
package com.ixvelia.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * WebChromeClient package helper
 */
public class WebChromeClientWrapper extends WebChromeClient {
    /**
     * Must not be null, because every method dereferences it without a check. It is never
     * reassigned after construction.
     */
    private final IWebChromeClientCallback callback;

    public WebChromeClientWrapper(IWebChromeClientCallback callback) {
        this.callback = callback;
    }

    @Override
    @Nullable
    public Bitmap getDefaultVideoPoster() {
        // A null from the delegate is passed straight back to the WebView, which the @Nullable
        // annotation permits.
        return callback.getDefaultVideoPoster();
    }

    @Override
    @Nullable
    public View getVideoLoadingProgressView() {
        return callback.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        // The platform's ValueCallback goes to the delegate unchanged. This method never invokes
        // it, so answering it is up to the delegate.
        callback.getVisitedHistory(valueCallback);
    }

    @Override
    public void onCloseWindow(WebView window) {
        callback.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return callback.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Per the WebChromeClient contract, a true result means the delegate takes on creating the
        // window and must deliver the new WebView through resultMsg.
        return callback.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Deprecated
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
            long totalUsedQuota,WebStorage.QuotaUpdater quotaUpdater) {
        // The QuotaUpdater passes through untouched. The delegate decides the new quota by calling
        // it.
        callback.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize,
                totalUsedQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        callback.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The parameter named callback shadows the field. this.callback is therefore the delegate,
        // and the bare callback is the platform's geolocation callback. Swapping the two would
        // hand the WebView's callback the wrong object.
        this.callback.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        callback.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // As in all four JavaScript dialog methods, true means the delegate handles the dialog and
        // must confirm or cancel result. False lets the WebView show its default dialog.
        return callback.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return callback.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return callback.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return callback.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Deprecated
    @Override
    public boolean onJsTimeout() {
        return callback.onJsTimeout();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The delegate must grant or deny the request. This method does neither.
        callback.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        callback.onPermissionRequestCanceled(request);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        callback.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        callback.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        callback.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        callback.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
        callback.onRequestFocus(view);
    }

    @Deprecated
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        callback.onConsoleMessage(message, lineNumber, sourceId);
    }

    @Deprecated
    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The same shadowing applies here: the field is reached through this.callback, while
        // callback is the platform's CustomViewCallback.
        this.callback.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Same field and parameter split as the deprecated overload above.
        this.callback.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // True tells the WebView that the delegate owns filePathCallback and will invoke it with
        // the chosen URIs or null.
        return callback.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
