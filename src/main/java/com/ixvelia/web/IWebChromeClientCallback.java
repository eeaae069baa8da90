/*
 * Lists the WebChromeClient events as plain methods with the same names and parameters, so a class
 * such as ABSWebActivity can take them without being a WebChromeClient. It covers console
 * messages, JavaScript dialogs, window creation and closing, permissions, geolocation, progress,
 * titles, icons, custom views and the file chooser, and keeps the deprecated forms next to their
 * replacements.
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

public interface IWebChromeClientCallback {

    /**
     * True means the message was handled; false leaves it to the default logging.
     */
    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    @Nullable
    Bitmap getDefaultVideoPoster();

    @Nullable
    View getVideoLoadingProgressView();

    void getVisitedHistory(ValueCallback<String[]> callback);

    @Deprecated
    void onConsoleMessage(String message, int lineNumber, String sourceID);

    void onCloseWindow(WebView window);

    /**
     * Returning true obliges the implementer to create the window and send resultMsg with the new
     * WebView.
     */
    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    @Deprecated
    void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater);

    void onGeolocationPermissionsHidePrompt();

    /**
     * The callback is invoked with the origin, whether access is allowed, and whether that choice
     * is retained.
     */
    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    void onHideCustomView();

    /**
     * Returning true from any of these four dialog hooks obliges the implementer to confirm or
     * cancel result itself.
     */
    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    @Deprecated
    boolean onJsTimeout();

    /**
     * The request has to be granted or denied at some point.
     */
    void onPermissionRequest(PermissionRequest request);

    void onPermissionRequestCanceled(PermissionRequest request);

    /**
     * newProgress runs from 0 to 100.
     */
    void onProgressChanged(WebView view, int newProgress);

    void onReceivedIcon(WebView view, Bitmap icon);

    void onReceivedTitle(WebView view, String title);

    void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed);

    void onRequestFocus(WebView view);

    @Deprecated
    void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * Returning true means filePathCallback must later be called, with null when the user cancels.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
