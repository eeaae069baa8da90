/*
 * Serves as one click listener class for three WebViewLayout actions, chosen by the mode given at
 * construction and forwarded with the layout and the clicked view.
 */
package com.ixvelia.welmevel.web.view;

import android.view.View;

public final class WebViewClickListener implements View.OnClickListener {
    public final WebViewLayout layout;
    public final int mode;

    public WebViewClickListener(WebViewLayout webViewLayout, int i) {
        this.mode = i;
        this.layout = webViewLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 calls onFinishClick, mode 1 onRetryClick, and every other value falls through to
        // onBackClick.
        switch (this.mode) {
            case 0:
                WebViewLayout.onFinishClick(this.layout, view);
                return;
            case 1:
                WebViewLayout.onRetryClick(this.layout, view);
                return;
            default:
                WebViewLayout.onBackClick(this.layout, view);
                return;
        }
    }
}
