/*
 * Serves as one Runnable class for three deferred WebViewLayout calls, each receiving the stored
 * string; the mode picks which static method runs.
 */
package com.ixvelia.welmevel.web.view;

public final class WebViewRunnable implements Runnable {
    public final int mode;
    public final WebViewLayout layout;
    public final String value;

    /**
     * This constructor always uses mode 1, so running it calls onPreloadInvokeFail.
     */
    public WebViewRunnable(WebViewLayout webViewLayout, String str) {
        this.mode = 1;
        this.value = str;
        this.layout = webViewLayout;
    }

    public WebViewRunnable(WebViewLayout webViewLayout, String str, int i) {
        this.mode = i;
        this.layout = webViewLayout;
        this.value = str;
    }

    @Override
    public final void run() {
        // Mode 0 passes the string to onShouldOverrideUrlInner, mode 1 to onPreloadInvokeFail, and
        // any other mode to onPreloadNotAFunction.
        switch (this.mode) {
            case 0:
                String str = this.value;
                WebViewLayout.onShouldOverrideUrlInner(this.layout, str);
                return;
            case 1:
                WebViewLayout.onPreloadInvokeFail(this.layout, this.value);
                return;
            default:
                WebViewLayout.onPreloadNotAFunction(this.layout, this.value);
                return;
        }
    }
}
