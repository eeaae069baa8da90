/*
 * Extends the bridge WebView DWebView with a fixed set of WebSettings, applied by init from both
 * constructors. It wraps URL loading, key dispatch and window attach/detach in catch-all handlers.
 * Any Throwable from those goes to an optional error listener instead of propagating. Scroll
 * changes reach an optional scroll listener after the superclass has processed them. Both
 * listeners are plain fields set by setters, and either may be null at any time.
 */
package com.ixvelia.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.ixvelia.bridge.DWebView;

import java.util.Map;

public class WebViewWrapper extends DWebView {
    /**
     * Null until set. onScrollChanged skips the notification while it is null.
     */
    private OnScrollChangedCallback onScrollChangedCallback = null;
    /**
     * Null until set. While null, handleWebViewError drops the throwable, so failures in the
     * wrapped methods go unreported.
     */
    private OnWebViewErrorCallback onWebViewErrorCallback = null;

    public interface OnScrollChangedCallback {
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }

    public interface OnWebViewErrorCallback {
        void onError(Throwable e);
    }

    public WebViewWrapper(Context context) {
        super(context);
        // Runs after super(...), so getSettings returns the settings of the constructed view. Both
        // constructors call it, so views built in code and views inflated from XML get identical
        // settings.
        init();
    }

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void loadUrl(String url) {
        try {
            // Catching Throwable means even Errors never reach the caller of loadUrl. The only
            // sign of failure is the error listener.
            super.loadUrl(url);
        } catch (Throwable e) {
            handleWebViewError(e);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        try {
            super.loadUrl(url, headers);
        } catch (Throwable e) {
            handleWebViewError(e);
        }
    }

    /**
     * Reads the field at call time, so a listener set after construction still receives later
     * errors.
     */
    private void handleWebViewError(Throwable e) {
        if (onWebViewErrorCallback != null) {
            onWebViewErrorCallback.onError(e);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void init() {
        WebSettings ws = getSettings();
        //开启地图定位
        ws.setGeolocationEnabled(true);
        // 自适应屏幕
        ws.setLoadWithOverviewMode(true);
        ws.setDisplayZoomControls(false);
        // These four calls block access to local files and content providers, including from pages
        // loaded through file URLs.
        ws.setAllowFileAccess(false);
        ws.setAllowContentAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        //开启 DOM storage API 功能
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The third-party cookie setting applies per WebView, so it is passed this instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this,true);
        //introduced with API level 21 (Lollipop)
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(false);

        ws.setSavePassword(false);
        ws.setSafeBrowsingEnabled(false);
        // 固定文本缩放比例为100%
        ws.setTextZoom(100);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return super.dispatchKeyEvent(event);
        } catch (Throwable e) {
            handleWebViewError(e);
            // False reports the event as unhandled when the superclass threw.
            return false;
        }
    }

    @Override public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
        } catch (Throwable e) {
            handleWebViewError(e);
        }
    }

    @Override public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            handleWebViewError(e);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener is notified only after the view has processed
        // the scroll.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    public void setOnWebViewErrorCallback(final OnWebViewErrorCallback onWebViewErrorCallback) {
        this.onWebViewErrorCallback = onWebViewErrorCallback;
    }
}
