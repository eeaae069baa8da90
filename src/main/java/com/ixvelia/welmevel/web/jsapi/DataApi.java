/*
 * Offers three JavaScript-callable methods in the "data" namespace, each answering through a
 * CompletionHandler. Each public entry wraps its arguments in a matching DataApi$JPImpl join point
 * and hands it to a new IndicatorAspect. That join point's proceed runs the $aop_woven body. The
 * body checks that the parameter is a JSONObject, calls DataUtils with a callback that completes
 * the handler, and then reports the call under the page url. A failed check or an empty callback
 * result completes the handler with the same "invalid params" result carrying code 1.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.nativeability.data.DataUtils;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.util2.AppUtils;

import org.json.JSONObject;

public class DataApi extends BaseJavaApi {
    private static final String methodNameSpace = "data";
    /**
     * Page url supplied at construction, used only to tag each Reporter.report call.
     */
    private final String url;

    public DataApi(String url) {
        this.url = url;
    }

    @JavascriptInterface
    public void tracker(Object parameter, CompletionHandler handler) {
        // Pairing is by number: tracker uses JPImpl$0, adjustEvent uses $1 and getTrackerData uses
        // $2. The array order here must match the indexes those classes read in proceed.
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new DataApi$JPImpl$0(this, new Object[]{parameter, handler}, DataApi.class,
                "tracker", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void tracker$aop_woven(Object parameter, CompletionHandler handler) {
        // instanceof is false for null, so a missing parameter takes the error branch.
        if(parameter instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) parameter;
            DataUtils.tracker(jsonObject, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String callbackInfo) {
                    // TextUtils.isEmpty is true for both null and "", so either value sends the
                    // error result instead of an empty reply.
                    if (!TextUtils.isEmpty(callbackInfo)) {
                        handler.complete(callbackInfo);
                    } else {
                        handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
                    }
                    return null;
                }
            });
        } else {
            handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
        }
        // Runs in both branches once DataUtils returns or the error is sent, whether or not the
        // callback has completed the handler yet.
        Reporter.report(url, methodNameSpace, "tracker");
    }

    @JavascriptInterface
    public void getTrackerData(Object parameter, CompletionHandler handler) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new DataApi$JPImpl$2(this, new Object[]{parameter, handler}, DataApi.class,
                "getTrackerData", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void getTrackerData$aop_woven(Object parameter, CompletionHandler handler) {
        if (parameter instanceof JSONObject) {
            // Only the parameter's type is checked; DataUtils.getTrackerData takes just the
            // callback.
            DataUtils.getTrackerData(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String callbackInfo) {
                    if (!TextUtils.isEmpty(callbackInfo)) {
                        handler.complete(callbackInfo);
                    } else {
                        handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
                    }
                    return null;
                }
            });
        } else {
            handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
        }
        Reporter.report(url, methodNameSpace, "getTrackerData");
    }

    @JavascriptInterface
    public void adjustEvent(Object parameter, CompletionHandler handler) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new DataApi$JPImpl$1(this, new Object[]{parameter, handler}, DataApi.class,
                "adjustEvent", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void adjustEvent$aop_woven(Object parameter, CompletionHandler handler) {
        if (parameter instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) parameter;
            // optString returns "" when "eventToken" is absent, so an object without it still
            // reaches DataUtils.adjustEvent with an empty token.
            DataUtils.adjustEvent(jsonObject.optString("eventToken"), new Function1<String, Unit>() {
                @Override
                public Unit invoke(String callbackInfo) {
                    if (!TextUtils.isEmpty(callbackInfo)) {
                        handler.complete(callbackInfo);
                    } else {
                        handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
                    }
                    return null;
                }
            });
        } else {
            handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
        }
        // Reported under the entry name "adjustEvent", not the $aop_woven name.
        Reporter.report(url, methodNameSpace, "adjustEvent");
    }
}
