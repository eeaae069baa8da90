/*
 * Exposes the pay namespace to the page's JavaScript. getRiskInfo and wechatPay each wrap their
 * arguments in a join point and hand it to IndicatorAspect, which proceeds into the matching
 * $aop_woven method that does the work. Each worker accepts only a JSONObject for params and
 * answers through the CompletionHandler, either directly or through a callback once PayUtils
 * finishes, and then reports the call with the page URL. The second constructor marks the instance
 * for background use: it has no activity, and wechatPay refuses to run.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.nativeability.pay.PayUtils;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.web.WebViewWrapper;

import org.json.JSONObject;

import result.JsonResultBuilder;

public class PayApi extends BaseJavaApi {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String url;
    private final WebViewWrapper mWebView;
    private static final String methodNameSpace = "pay";
    /**
     * Only the background constructor sets this, and wechatPay checks it before it reads any
     * params.
     */
    private boolean isBackGroundUse = false;
    private Context context;

    public PayApi(Activity activity, String url, WebViewWrapper WebView) {
        this.activity = activity;
        this.url = url;
        this.mWebView = WebView;
    }

    /**
     * In the background form the URL is read from the WebView once, at construction. activity
     * stays null, and getRiskInfo still passes that null to PayUtils.
     */
    public PayApi(WebViewWrapper WebView, Context context) {
        activity = null;
        this.url = WebView.getUrl();
        this.mWebView = WebView;
        this.context = context;
        isBackGroundUse = true;
    }

    /**
     * The argument order and the descriptor must match PayApi$JPImpl$0, because its proceed reads
     * index 0 as the params and index 1 as the handler.
     */
    @JavascriptInterface
    public void getRiskInfo(final Object paramsObj, final CompletionHandler handler) {
        // The aspect runs around the call and then proceeds to getRiskInfo$aop_woven
        new IndicatorAspect().aroundJavascriptInterfaceCall(new PayApi$JPImpl$0(this, new Object[]{paramsObj, handler},
                PayApi.class, "getRiskInfo", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void getRiskInfo$aop_woven(final Object paramsObj, final CompletionHandler handler) {
        if(paramsObj instanceof JSONObject){
            PayUtils.getRiskInfo(activity, new PayApi$1(this, handler));
        }else{
            handler.complete(getResWrapperFail_H5_Param_Error(paramsObj));
        }
        // This runs on both branches, after the handler has already been completed.
        Reporter.report(url,methodNameSpace, "getRiskInfo");
    }

    @JavascriptInterface
    public void wechatPay(final Object paramsObj, final CompletionHandler handler) {
        // The aspect runs around the call and then proceeds to wechatPay$aop_woven
        new IndicatorAspect().aroundJavascriptInterfaceCall(new PayApi$JPImpl$1(this, new Object[]{paramsObj, handler},
                PayApi.class, "wechatPay", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void wechatPay$aop_woven(final Object paramsObj, final CompletionHandler handler) {
        // In background use the call is refused with a preload error and logged, and it is never
        // reported.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("wechatPay"));
            WebLog.e("BaseJavaApi", "wechatPay isBackGroundUse return");
            return;
        }

        // Each of the seven keys is copied under the same name. org.json's optString gives "" for
        // a missing key, so the bundle always holds all seven.
        if (paramsObj instanceof JSONObject) {
            Bundle bundle = new Bundle();
            JSONObject jsonObject = (JSONObject)paramsObj;
            String appidStr = jsonObject.optString("appId");
            String partnerIdStr = jsonObject.optString("partnerId");
            String perpayIdStr = jsonObject.optString("prepayId");
            String packageValueStr =jsonObject.optString("packageValue");
            String nonceStrStr = jsonObject.optString("nonceStr");
            String timeStampStr = jsonObject.optString("timeStamp");
            String signStr = jsonObject.optString("sign");

            bundle.putString("appId", appidStr);
            bundle.putString("partnerId", partnerIdStr);
            bundle.putString("prepayId", perpayIdStr);
            bundle.putString("packageValue", packageValueStr);
            bundle.putString("nonceStr", nonceStrStr);
            bundle.putString("timeStamp", timeStampStr);
            bundle.putString("sign", signStr);

            PayUtils.wechatPay(bundle, new PayApi$2(this, handler));
        } else {
            handler.complete(JsonResultBuilder.buildJsonResult(null, "invalid params", 1));
        }
        Reporter.report(url,methodNameSpace, "wechatPay");
    }
}
