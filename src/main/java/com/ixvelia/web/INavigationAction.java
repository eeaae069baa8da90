package com.ixvelia.web;

import com.ixvelia.welmevel.web.jsapi.IWebMessageHandler;

import org.json.JSONObject;

public interface INavigationAction {

    void enableBack(boolean canBack);

    void goBack();

    void hideNativeLoading();

    void showNativeLoading();

    /**
     * The page's navigateBack: one page back.
     */
    default void popPage(JSONObject params) {
        goBack();
    }

    /**
     * The page's setPageLoading, already turned into the app's terms: show or hide the native
     * loading.
     */
    default void showLoading(boolean show, boolean fromPage) {
        if (show) {
            showNativeLoading();
        } else {
            hideNativeLoading();
        }
    }

    /**
     * The page's openNewUrl ("jumpUrl"); hosts without a window of their own (layouts, preload)
     * open nothing.
     */
    default void openNewUrl(JSONObject params, boolean finishCurrentPage) {
    }

    /**
     * The page's postMessage to the screen that opened it; hosts without an opener do nothing.
     */
    default void postMessage(Object params, IWebMessageHandler handler) {
    }

    /**
     * The page's webClose; hosts without a window of their own do nothing.
     */
    default void closePage() {
    }
}
