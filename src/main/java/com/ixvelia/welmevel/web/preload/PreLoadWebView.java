/*
 * A WebViewWrapper subclass whose only addition is a constructor passing the Context to its
 * parent.
 */
package com.ixvelia.welmevel.web.preload;

import android.content.Context;

import com.ixvelia.web.WebViewWrapper;

public class PreLoadWebView extends WebViewWrapper {

    public PreLoadWebView(Context context) {
        super(context);
    }
}
