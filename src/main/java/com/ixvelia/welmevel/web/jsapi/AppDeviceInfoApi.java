/*
 * Exposes two JavaScript-callable methods in the "base" namespace that answer a web page with
 * device data through a CompletionHandler. Each public entry point packs its arguments into a join
 * point and hands it to a new IndicatorAspect, which proceeds to the matching $aop_woven body.
 * That body rejects params that are not a JSONObject with an error result. Otherwise it asks
 * DeviceInfoUtils for a String and passes it to the handler, then reports the call against the
 * page url.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.nativeability.base.DeviceInfoUtils;

import org.json.JSONObject;

import app.util2.AppUtils;
import kotlin.Unit;
import callback.ResultCallback;

public class AppDeviceInfoApi extends BaseJavaApi {

    private final static String methodNameSpace = "base";
    private final Activity activity;
    /**
     * Page address passed to every Reporter.report call from this instance.
     */
    private final  String url;

    public AppDeviceInfoApi(Activity hostActivity,String url) {
        this.activity = hostActivity;
        this.url = url;
    }

    // Routed through IndicatorAspect, which proceeds to getAppInfo$aop_woven.
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getAppInfo(Object params, CompletionHandler handler) {

        // A new aspect and join point are built on each call. The descriptor string lets the join
        // point derive parameter and return types later.
        new IndicatorAspect().aroundJavascriptInterfaceCall(new AppDeviceInfoGetAppInfoJoinPoint(this, new Object[]{params, handler},
                AppDeviceInfoApi.class, "getAppInfo",
                "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getAppInfo$aop_woven(Object params, CompletionHandler handler) {
        // Any value that is not a JSONObject, null included, gets the invalid-params result with
        // code 1. The JSON content is not read in either branch.
        if(!(params instanceof JSONObject)){
            handler.complete(AppUtils.buildJsonResult(null,"invalid params",1));
        }else{
            // The handler is completed from inside the callback, so the answer can arrive after
            // this method returns.
            DeviceInfoUtils.buildDeviceInfo(activity, new ResultCallback<String>() {
                @Override
                public Unit invoke(String result) {
                    handler.complete(result);
                    return null;
                }
            });
        }
        // Runs for valid and invalid params alike, as soon as the branch returns, which need not
        // be after the handler has been completed.
        Reporter.report(url,methodNameSpace,"getAppInfo");
    }

    // Routed through IndicatorAspect, which proceeds to getDeviceInfo$aop_woven.
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getDeviceInfo(Object params,CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new AppDeviceInfoGetDeviceInfoJoinPoint(this, new Object[]{params, handler},
                AppDeviceInfoApi.class, "getDeviceInfo",
                "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));

    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getDeviceInfo$aop_woven(Object params,CompletionHandler handler) {
        if(!(params instanceof JSONObject)){
            handler.complete(AppUtils.buildJsonResult(null,"invalid params",1));
        }else{
            // Same shape as getAppInfo, but it reads through DeviceInfoUtils.getDeviceInfo instead
            // of buildDeviceInfo.
            DeviceInfoUtils.getDeviceInfo(activity, new ResultCallback<String>() {
                @Override
                public Unit invoke(String result) {
                    handler.complete(result);
                    return null;
                }
            });
        }
        Reporter.report(url,methodNameSpace,"getDeviceInfo");
    }

}
