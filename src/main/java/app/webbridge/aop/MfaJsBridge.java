/*
 * Exposes three methods to JavaScript running in a WebView. Each public entry packs its arguments,
 * a kind number and its own name into a JsCallInvocation and hands it to a new IndicatorAspect's
 * aroundJavascriptInterfaceCall, which can resume into the matching $aop_woven method. The timeout
 * and close bodies finish the activity held by activityHolder, which must be set and must hold a
 * WebViewActivity or the cast fails.
 */
package app.webbridge.aop;

import android.webkit.JavascriptInterface;

import com.riskified.android_sdk.otp.WebViewActivity;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import holder.ActivityHolder;

public final class MfaJsBridge {
    public ActivityHolder activityHolder;

    @JavascriptInterface
    public void mfaFlowSuccess(String code) {
        IndicatorAspect aspect = new IndicatorAspect();
        Object[] args = {code};
        // Kind 0 makes proceed route to mfaFlowSuccess$aop_woven with args[0] as the code.
        JsCallInvocation invocation = new JsCallInvocation(0);
        invocation.bridge = this;
        invocation.args = args;
        invocation.methodName = "mfaFlowSuccess";
        aspect.aroundJavascriptInterfaceCall(invocation);
    }

    @JavascriptInterface
    public void mfaFlowSuccess$aop_woven(String code) {
        throw null;
    }

    @JavascriptInterface
    public void mfaFlowTimeout() {
        IndicatorAspect aspect = new IndicatorAspect();
        Object[] args = new Object[0];
        // Kind 1 makes proceed route to mfaFlowTimeout$aop_woven; the empty argument array is
        // never indexed.
        JsCallInvocation invocation = new JsCallInvocation(1);
        invocation.bridge = this;
        invocation.args = args;
        invocation.methodName = "mfaFlowTimeout";
        aspect.aroundJavascriptInterfaceCall(invocation);
    }

    @JavascriptInterface
    public void mfaFlowTimeout$aop_woven() {
        ((WebViewActivity) this.activityHolder.getActivity()).finish();
    }

    @JavascriptInterface
    public void mfaWidgetClose() {
        IndicatorAspect aspect = new IndicatorAspect();
        Object[] args = new Object[0];
        // Kind 2 falls into JsCallInvocation's default branch, which reaches
        // mfaWidgetClose$aop_woven.
        JsCallInvocation invocation = new JsCallInvocation(2);
        invocation.bridge = this;
        invocation.args = args;
        invocation.methodName = "mfaWidgetClose";
        aspect.aroundJavascriptInterfaceCall(invocation);
    }

    @JavascriptInterface
    public void mfaWidgetClose$aop_woven() {
        ((WebViewActivity) this.activityHolder.getActivity()).finish();
    }
}
