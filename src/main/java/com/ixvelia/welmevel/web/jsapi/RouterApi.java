/*
 * Exposes two JavaScript bridge calls, openUrl and postMessage, in the "router" namespace. Each
 * public entry packs its arguments into a join point and hands it to IndicatorAspect; the matching
 * $aop_woven method does the work. Instances built with the WebViewWrapper/Context constructor are
 * marked for background use, and both calls then answer at once with a preload error. Otherwise a
 * JSONObject argument is processed on AppWebHandler through RouterUtils and the handler completes
 * from its callback, while other input completes with a parameter error. Each call that passes the
 * background check is then reported.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.util2.AppUtils;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.nativeability.RouterUtils;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.kit.AppWebHandler;
import com.ixvelia.web.INavigationAction;
import com.ixvelia.web.WebViewWrapper;

import kotlin.Unit;

import org.json.JSONObject;

import java.util.LinkedHashMap;

import callback.ResultCallback;

public class RouterApi extends BaseJavaApi {

    private final Activity activity;
    private final INavigationAction iNavigationAction;
    /**
     * True only for the second constructor; both bridge methods check it first.
     */
    private boolean isBackGroundUse;
    /**
     * Assigned only by the second constructor, where activity and iNavigationAction are null.
     */
    private Context context;
    private final String url;
    private final WebViewWrapper mWebView;
    private static final String methodNameSpace = "router";
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public RouterApi(Activity activity, INavigationAction iNavigationAction, String url, WebViewWrapper mWebView) {
        this.activity = activity;
        this.iNavigationAction = iNavigationAction;
        this.url = url;
        this.mWebView = mWebView;
        isBackGroundUse = false;
    }

    public RouterApi(WebViewWrapper mWebView, Context context) {
        this.activity = null;
        this.iNavigationAction = null;
        // The URL is read once here, so later navigation in the webview does not change the value
        // passed to Reporter.
        this.url = mWebView.getUrl();
        this.mWebView = mWebView;
        this.context = context;
        isBackGroundUse = true;
    }

    @JavascriptInterface
    public void openUrl(Object obj ,  CompletionHandler handler) {
        // The descriptor has to describe (Object, CompletionHandler) returning void, since
        // OpenUrlJoinPoint derives its parameter and return types from it.
        new IndicatorAspect().aroundJavascriptInterfaceCall(new OpenUrlJoinPoint(this, new Object[]{obj, handler},
                RouterApi.class, "openUrl", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void openUrl$aop_woven(Object obj ,  CompletionHandler handler) {
        // Background instances have a null activity, so the request is answered with a preload
        // error and not reported.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("openUrl"));
            WebLog.e("BaseJavaApi", "openUrl isBackGroundUse return");
            return;
        }
        if (obj instanceof JSONObject) {
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    final JSONObject jsonObject = (JSONObject) obj;
                    // A missing jumpUrl gives an empty string; finishCurrentPage defaults to false
                    // when absent.
                    String jumpUrl = jsonObject.optString("jumpUrl");
                    boolean finishCurrentPage = jsonObject.optBoolean("finishCurrentPage", false);

                    // reading the static field makes sure RouterUtils is initialized
                    LinkedHashMap registry = RouterUtils.registry;
                    RouterUtils.openPage(activity, jumpUrl, "web", finishCurrentPage, new ResultCallback<String, Unit>() {
                        @Override
                        public Unit invoke(String result) {
                            // The page result is wrapped with "success" and code 0 before being
                            // returned to JavaScript.
                            handler.complete(AppUtils.buildJsonResult(result, "success", 0));
                            return null;
                        }
                    });
                }
            });
        } else {
            // Non-JSONObject input, null included, is answered on AppWebHandler as well, so every
            // reply goes through the same posting path.
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    String errorInfo = getResWrapperFail_H5_Param_Error(obj);
                    handler.complete(errorInfo);
                }
            });
        }
        // Runs right after posting, before the posted work has run, and for invalid input too.
        Reporter.report(url, methodNameSpace, "openUrl");
    }

    @JavascriptInterface
    public void postMessage(Object obj ,  CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new PostMessageJoinPoint(this, new Object[]{obj, handler},
                RouterApi.class, "postMessage", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void postMessage$aop_woven(Object obj ,  CompletionHandler handler) {
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("postMessage"));
            WebLog.e("BaseJavaApi", "postMessage isBackGroundUse return");
            return;
        }
        if (obj instanceof JSONObject) {
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    // reading the static field makes sure RouterUtils is initialized
                    LinkedHashMap registry = RouterUtils.registry;
                    // The whole JSON object is passed on as a string, and the callback result is
                    // returned unchanged, not wrapped as in openUrl.
                    RouterUtils.returnResult(activity, ((JSONObject) obj).toString(),  new ResultCallback<String, Unit>() {
                        @Override
                        public Unit invoke(String result) {
                            handler.complete(result);
                            return null;
                        }
                    });
                }
            });
        } else {
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    String errorInfo = getResWrapperFail_H5_Param_Error(obj);
                    handler.complete(errorInfo);
                }
            });
        }
        Reporter.report(url, methodNameSpace, "postMessage");
    }
}
