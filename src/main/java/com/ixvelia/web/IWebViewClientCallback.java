/*
 * Lists the WebViewClient events as plain methods with the same names and parameters, so a class
 * such as ABSWebActivity can take page-load, error, authentication, certificate, key, scale and
 * request-interception events without being a WebViewClient. Deprecated forms sit beside their
 * replacements, so an implementer that handles one form may need to handle both.
 */
package com.ixvelia.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public interface IWebViewClientCallback {

    void doUpdateVisitedHistory(WebView view, String url, boolean isReload);

    void onFormResubmission(WebView view, Message dontResend, Message resend);

    void onLoadResource(WebView view, String url);

    void onPageCommitVisible(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onReceivedClientCertRequest(WebView view, ClientCertRequest request);

    @Deprecated
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    /**
     * The handler has to receive either proceed with credentials or cancel.
     */
    void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * Returning false means the crash was not handled, and the system then ends the app's process.
     */
    boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail);

    void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback);

    void onScaleChanged(WebView view, float oldScale, float newScale);

    @Deprecated
    void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg);

    void onUnhandledKeyEvent(WebView view, KeyEvent event);

    @Nullable
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    @Deprecated
    @Nullable
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    /**
     * True means the app takes the key event and the WebView does not see it.
     */
    boolean shouldOverrideKeyEvent(WebView view, KeyEvent event);

    /**
     * True stops the WebView from loading the URL itself; false lets the load go ahead.
     */
    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    @Deprecated
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
