/*
 * Registers the page's JavaScript bridge objects on one WebViewWrapper, each under its own
 * namespace name, so page scripts can call into native code. registerBridge first removes six
 * earlier names, then adds the full set. Some objects get the wrapper and a Context, most get only
 * the page id, the base and pay objects get the current top Activity, and the debug object is
 * added only in debuggable builds.
 */
package com.ixvelia.welmevel.web.preload;

import android.app.Activity;
import android.content.Context;

import com.ixvelia.welmevel.web.jsapi.AccountApi;
import com.ixvelia.welmevel.web.jsapi.AppDeviceInfoApi;
import com.ixvelia.welmevel.web.jsapi.BizApi;
import com.ixvelia.welmevel.web.jsapi.DataApi;
import com.ixvelia.welmevel.web.jsapi.DebugApi;
import com.ixvelia.welmevel.web.jsapi.NavigateBarApi;
import com.ixvelia.welmevel.web.jsapi.NetworkApi;
import com.ixvelia.welmevel.web.jsapi.PayApi;
import com.ixvelia.welmevel.web.jsapi.PermissionApi;
import com.ixvelia.welmevel.web.jsapi.RouterApi;
import com.ixvelia.welmevel.web.jsapi.StorageApi;
import com.ixvelia.welmevel.web.jsapi.TranslationApi;
import com.ixvelia.welmevel.web.jsapi.UiApi;
import com.ixvelia.welmevel.web.jsapi.UtilsApi;
import com.ixvelia.welmevel.web.jsapi.WebApi;
import com.ixvelia.welmevel.web.kit.AppWebKit;
import com.ixvelia.utils.process.ActivityStack;
import com.ixvelia.web.WebViewWrapper;

public class WebBridgeManager {
    /**
     * Wrapper that every bridge object below is added to and removed from; it is fixed for this
     * manager's lifetime.
     */
    private final WebViewWrapper webViewWrapper;

    public WebBridgeManager(WebViewWrapper jsBridgeManager) {
        this.webViewWrapper = jsBridgeManager;
    }

    /**
     * pageId is handed to most bridge objects as their page key; the preloader passes the page URL
     * here. The method can run more than once on one wrapper, and the removals come first so the
     * six names below are cleared before their new objects are added.
     */
    public void registerBridge(String pageId, Context context) {
        // 1.移除jsBridge
        webViewWrapper.removeJavascriptObject("utils");
        webViewWrapper.removeJavascriptObject("network");
        webViewWrapper.removeJavascriptObject("storage");
        webViewWrapper.removeJavascriptObject("account");
        webViewWrapper.removeJavascriptObject("bar");
        webViewWrapper.removeJavascriptObject("debug");
        // 2.注入jsBridge
        webViewWrapper.addJavascriptObject(new UtilsApi(webViewWrapper, context), "utils");
        webViewWrapper.addJavascriptObject(new WebApi(webViewWrapper, context), "web");
        webViewWrapper.addJavascriptObject(new RouterApi(webViewWrapper, context), "router");
        webViewWrapper.addJavascriptObject(new NetworkApi(pageId), "network");
        webViewWrapper.addJavascriptObject(new StorageApi(pageId), "storage");
        webViewWrapper.addJavascriptObject(new AccountApi(pageId), "account");
        webViewWrapper.addJavascriptObject(new BizApi(pageId), "biz");

        // Looking up the top Activity may throw; the catch then skips only the base and pay
        // objects, and every object after this block is still registered.
        try {
            ActivityStack.INSTANCE.getTopActivity();
            final Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
            webViewWrapper.addJavascriptObject(new AppDeviceInfoApi(topActivity, pageId), "base");
            webViewWrapper.addJavascriptObject(new PayApi(webViewWrapper, topActivity), "pay");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        webViewWrapper.addJavascriptObject(new TranslationApi(pageId), "translation");
        webViewWrapper.addJavascriptObject(new NavigateBarApi(pageId), "bar");
        webViewWrapper.addJavascriptObject(new UiApi(pageId), "ui");
        webViewWrapper.addJavascriptObject(new PermissionApi(pageId), "permission");
        webViewWrapper.addJavascriptObject(new DataApi(pageId), "data");

        // Because debug was removed above, a non-debuggable build ends with no debug object even
        // if one was registered earlier.
        if (AppWebKit.appIsDebuggable()) {
            webViewWrapper.addJavascriptObject(new DebugApi(pageId), "debug");
        }
    }
}
