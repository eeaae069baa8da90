/*
 * Exposes two WebViewLayout state queries as a no-argument function, with the mode set at
 * construction deciding which one each invoke call returns.
 */
package com.ixvelia.welmevel.web.view;

import functional.types.NoArgFunction;

public final class WebViewSupplier implements NoArgFunction {
    public final WebViewLayout layout;
    public final int mode;

    public WebViewSupplier(WebViewLayout webViewLayout, int i) {
        this.mode = i;
        this.layout = webViewLayout;
    }

    @Override // functional.types.NoArgFunction
    public final Object invoke() {
        // Mode 0 returns isPageLoading for the layout; any other mode returns hasLoadError.
        switch (this.mode) {
            case 0:
                return WebViewLayout.isPageLoading(this.layout);
            default:
                return WebViewLayout.hasLoadError(this.layout);
        }
    }
}
