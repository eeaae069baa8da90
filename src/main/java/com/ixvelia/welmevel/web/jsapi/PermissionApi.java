/*
 * Exposes three permission calls from page script: request, query and openSetting. Each forwards
 * to AppHelper and relays the string that AppHelper hands to its Kotlin callback. Each public
 * bridge method only builds a join point for IndicatorAspect, and the $aop_woven method holds the
 * logic. A null or empty callback result is replaced with r_2.r(null, "invalid params", 1). Each
 * woven method then calls Reporter.report with the "permission" namespace.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import app.bridge2.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

import org.json.JSONObject;

public class PermissionApi extends BaseJavaApi {
    private static final String methodNameSpace = "permission";
    /**
     * Null for instances built for background use; the methods shown pass it to AppHelper
     * unchanged.
     */
    private final Activity activity;

    public PermissionApi(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        this.isBackGroundUse = false;
    }

    //for background use
    public PermissionApi(String url) {
        super();
        this.activity = null;
        this.url = url;
        this.isBackGroundUse = true;
    }

    private final String url;

    private final boolean isBackGroundUse;

    @JavascriptInterface
    public void request(Object params, final CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall
            (new PermissionRequestJoinPoint(this, new Object[]{params, handler}, PermissionApi.class, "request", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void request$aop_woven(Object params, final CompletionHandler handler) {
        // Only a JSONObject is accepted. Anything else, null included, is answered at once with
        // the same "invalid params" value that the callback uses.
        if (params instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) params;
            // Missing keys fall back to an empty scope and no alert, so {} requests scope "" with
            // alert false.
            String permission = jsonObject.optString("scope", "");
            boolean showPopupUI = jsonObject.optBoolean("alert", false);
            AppHelper.requestPermissions(activity, permission, showPopupUI, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String result) {
                    // TextUtils.isEmpty is true for both null and "", so either result takes the
                    // invalid-params branch.
                    if (!TextUtils.isEmpty(result)) {
                        handler.complete(result);
                    } else {
                        handler.complete(r_2.r(null, "invalid params", 1));
                    }
                    return null;
                }
            });
        } else {
            handler.complete(r_2.r(null, "invalid params", 1));
        }
        // Runs right after the request starts, not when the callback fires, so the report can come
        // before the answer to the page.
        Reporter.report(url, methodNameSpace, "request");
    }

    @JavascriptInterface
    public void query(Object params, final CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall
            (new PermissionQueryJoinPoint(this, new Object[]{params, handler}, PermissionApi.class, "query", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void query$aop_woven(Object params, final CompletionHandler handler) {
        // params is ignored, so any input, even null, reaches AppHelper. openSetting below behaves
        // the same way.
        AppHelper.checkPermissions(activity, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String result) {
                if (!TextUtils.isEmpty(result)) {
                    handler.complete(result);
                } else {
                    handler.complete(r_2.r(null, "invalid params", 1));
                }
                return null;
            }
        });
        // Reported as soon as the check is started, before its callback has necessarily run.
        Reporter.report(url, methodNameSpace, "query");
    }

    @JavascriptInterface
    public void openSetting(Object params, final CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall
            (new PermissionOpenSettingJoinPoint(this, new Object[]{params, handler}, PermissionApi.class, "openSetting", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void openSetting$aop_woven(Object params, final CompletionHandler handler) {
        AppHelper.openPermissionSettings(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String result) {
                if (!TextUtils.isEmpty(result)) {
                    handler.complete(result);
                } else {
                    handler.complete(r_2.r(null, "invalid params", 1));
                }
                return null;
            }
        });
        Reporter.report(url, methodNameSpace, "openSetting");
    }

}
