/*
 * Exposes the "biz" bridge methods dunSign and getDunToken to JavaScript. Each public method packs
 * its arguments into a join point and hands it to IndicatorAspect.aroundJavascriptInterfaceCall.
 * The join point's proceed calls the matching Impl method, which checks the parameter, calls
 * BizUtils and completes the CompletionHandler with the string BizUtils returns. Every Impl call
 * is reported through Reporter with the page URL.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.nativeability.biz.BizUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

import org.json.JSONObject;

public class BizApi extends BaseJavaApi {
    /**
     * Page URL, used only for reporting.
     */
    private final String url;
    private static final String methodNameSpace = "biz";

    public BizApi(String url) {
        this.url = url;
    }

    @JavascriptInterface
    public void dunSign(Object parameter, CompletionHandler completionHandler) {
        // The descriptor string must match this method's signature, because the join point parses
        // it for the parameter and return types.
        new IndicatorAspect().aroundJavascriptInterfaceCall(new BizApiDunSignJoinPoint(this, new Object[]{parameter, completionHandler}, BizApi.class, "dunSign", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void dunSignImpl(Object parameter, final CompletionHandler completionHandler) {
        if (parameter instanceof JSONObject) {
            JSONObject body = (JSONObject) parameter;
            // This local url is scoped to the if block, so the report below still uses the page
            // URL field.
            String url = body.optString("url");
            JSONObject data = body.optJSONObject("body");
            BizUtils.dunSign(url, data, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    completionHandler.complete(s);
                    return null;
                }
            });
        } else {
            // A parameter that is not a JSONObject completes at once with the value r_2.r builds
            // from an invalid-params message and STATUS_CODE_INVALID_PARAMS.
            completionHandler.complete(r_2.r(null, "invalid params", STATUS_CODE_INVALID_PARAMS));
        }

        // Runs after either branch, so calls with invalid parameters are reported too.
        Reporter.report(url, methodNameSpace, "dunSign");
    }

    @JavascriptInterface
    public void getDunToken(Object parameter, CompletionHandler completionHandler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new BizApiGetDunTokenJoinPoint(this, new Object[]{parameter, completionHandler}, BizApi.class, "getDunToken", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void getDunTokenImpl(Object parameter, final CompletionHandler completionHandler) {
        // Only the parameter's type is checked; its contents are not passed to BizUtils.
        if (parameter instanceof JSONObject) {
            BizUtils.getDunToken(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    completionHandler.complete(s);
                    return null;
                }
            });
        } else {
            completionHandler.complete(r_2.r(null, "invalid params", STATUS_CODE_INVALID_PARAMS));
        }

        Reporter.report(url, methodNameSpace, "getDunToken");
    }
}
