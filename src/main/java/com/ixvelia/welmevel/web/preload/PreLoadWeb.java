/*
 * Mutable holder shared between a WebView load and the code that reads its outcome: PreLoadImpl
 * writes the started URL, title and load error code into it from WebView callbacks.
 */
package com.ixvelia.welmevel.web.preload;

public class PreLoadWeb {
    /**
     * Must be set before a PreLoadImpl is built from this object, since that constructor reads it
     * only once.
     */
    private PreLoadWebView webViewKit;
    private String title;
    private WebBridgeManager bridgeManager;
    private boolean jsInjected;
    /**
     * Starts at -1001, the same sentinel PreLoadImpl writes at each page start.
     */
    private int loadErrorCode = -1001;
    private String startedUrl;


    public WebBridgeManager getBridgeManager() {
        return bridgeManager;
    }

    public int getLoadErrorCode() {
        return loadErrorCode;
    }

    public String getStartedUrl() {
        return startedUrl;
    }

    public String getTitle() {
        return title;
    }

    public PreLoadWebView getWebViewKit() {
        return webViewKit;
    }

    public boolean isJsInjected() {
        return jsInjected;
    }

    public void setBridgeManager(WebBridgeManager bridgeManager) {
        this.bridgeManager = bridgeManager;
    }

    public void setJsInjected(boolean jsInjected) {
        this.jsInjected = jsInjected;
    }

    public void setLoadErrorCode(int loadErrorCode) {
        this.loadErrorCode = loadErrorCode;
    }

    public void setStartedUrl(String startedUrl) {
        this.startedUrl = startedUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebViewKit(PreLoadWebView webViewKit) {
        this.webViewKit = webViewKit;
    }
}
