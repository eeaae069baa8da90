/*
 * Offers JavaScript-callable methods under the "web" namespace that let a page drive its host
 * screen: toolbar contents, closing, going back, returning a result, reloading or loading a URL,
 * back-gesture control and preload notices. Each public method packs its arguments into a
 * WebApi$JPImpl$N join point for IndicatorAspect, and that join point's proceed calls the matching
 * $aop_woven body. Most bodies check that data is a JSONObject, run UI work through
 * AppWebHandler.post, answer through the CompletionHandler and call Reporter.report. The
 * two-argument constructor builds a background instance without activity or navigation hooks, and
 * five bodies refuse to act in that mode.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.web.WebActivity;
import com.ixvelia.welmevel.web.WebHelper;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.WebViewDataCallbackManager;
import com.ixvelia.welmevel.web.kit.AppWebHandler;
import com.ixvelia.welmevel.web.preload.WebViewPreLoader;
import com.ixvelia.web.INavigationAction;
import com.ixvelia.web.INavigationBar;
import com.ixvelia.web.WebViewWrapper;

import java.util.Map;

import kotlin.text.r_2;

import org.json.JSONObject;

public class WebApi extends BaseJavaApi {

    /**
     * Passed as the namespace to every Reporter.report call in this class.
     */
    private static final String methodNameSpace = "web";
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final INavigationAction iNavigationAction;
    private final INavigationBar iToolbarUI;
    private final String url;
    private final WebViewWrapper mWebView;
    /**
     * True only for instances from the two-argument constructor; setNavigationBar, close, back,
     * navigateBack and postMessage return early when it is set.
     */
    private boolean isBackGroundUse = false;
    private Context context;

    /**
     * Constructor for a page shown in an activity: it keeps the activity, navigation and toolbar
     * hooks that the UI methods call.
     */
    public WebApi(Activity activity, INavigationAction iNavigationAction, INavigationBar iToolbarUI, String url, WebViewWrapper mWebView) {
        this.activity = activity;
        this.iNavigationAction = iNavigationAction;
        this.iToolbarUI = iToolbarUI;
        this.url = url;
        this.mWebView = mWebView;
        isBackGroundUse = false;
    }

    /**
     * Background constructor: activity, iNavigationAction and iToolbarUI stay null, so the UI
     * methods must not reach code that dereferences them.
     */
    public WebApi(WebViewWrapper mWebView, Context context) {
        activity = null;
        iNavigationAction = null;
        iToolbarUI = null;
        // The URL is read once here, so later Reporter.report calls use the address the view had
        // at construction.
        this.url = mWebView.getUrl();
        this.mWebView = mWebView;
        this.context = context;
        isBackGroundUse = true;
    }

    // Each JS entry point is routed through the indicator aspect, which then runs the $aop_woven body.
    @JavascriptInterface
    public void setNavigationBar(Object data, CompletionHandler handler) {
        // Arguments are packed as data then handler because WebApi$JPImpl$4.proceed reads them
        // back by index 0 and 1; the descriptor must match this parameter list for
        // getParameterTypes to describe it.
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$4(this, new Object[]{data, handler}, WebApi.class,
                "setNavigationBar", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void setNavigationBar$aop_woven(Object data, CompletionHandler handler) {
        // In background mode the handler gets the preload failure and the method returns before
        // any toolbar work or reporting.
        if(isBackGroundUse){
            handler.complete(getResWrapperFail_Preload_Error("setNavigate"));
            WebLog.e("BaseJavaApi","setNavigate isBackGroundUse return");
            return;
        }

        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            JSONObject buttonLeft = json.optJSONObject("left");
            JSONObject titleMiddle = json.optJSONObject("middle");
            JSONObject buttonRight = json.optJSONObject("right");

            // Defaults cover missing parts: for {"middle":{"title":"Hi"}} the left and right types
            // stay "", the title becomes "Hi" and the colour stays "#000000"; optString returns ""
            // for a missing key.
            String iconLeftType = "";
            String title = "";
            String titleColor = "#000000";
            String iconRightType = "";

            if (buttonLeft != null) {
                iconLeftType = buttonLeft.optString("iconType");
            }

            if (titleMiddle != null) {
                title = titleMiddle.optString("title");
                titleColor = titleMiddle.optString("titleColor", titleColor);
            }

            if (buttonRight != null) {
                iconRightType = buttonRight.optString("iconType");
            }

            // Final copies are needed because the locals above are reassigned, and the anonymous
            // Runnable can only capture final or effectively final variables.
            final String finalIconLeftType = iconLeftType;
            final String finalTitle = title;
            final String finalTitleColor = titleColor;
            final String finalIconRightType = iconRightType;

            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {

                    // Only "default_close" picks the close icon; any other value, including ""
                    // from a missing left object, ends in "default_back".
                    if (finalIconLeftType.equals("default_back")) {
                        iToolbarUI.changeLeftUI("default_back");
                    } else if (finalIconLeftType.equals("default_close")) {
                        iToolbarUI.changeLeftUI("default_close");
                    } else {
                        iToolbarUI.changeLeftUI("default_back");
                    }
                    iToolbarUI.changeMiddleUI(finalTitle, finalTitleColor);
                    iToolbarUI.changeRightUI(finalIconRightType);
                    // The page gets its success answer only after all three toolbar parts have
                    // been set inside the posted task.
                    handler.complete(getSuccessMapWithEmptyDataJson());
                }
            });

        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(data));
        }
        // Reporting happens for both valid and invalid data, but not in background mode, which
        // returned earlier.
        Reporter.report(url, methodNameSpace, "setNavigate");
    }

    @JavascriptInterface
    public void close(Object data, CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$3(this, new Object[]{data, handler}, WebApi.class,
                "close", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void close$aop_woven(Object data, CompletionHandler handler) {
        if(isBackGroundUse){
            handler.complete(getResWrapperFail_Preload_Error("close"));
            WebLog.e("BaseJavaApi","webClose isBackGroundUse return");
            return;
        }

        if (data instanceof JSONObject) {
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        // The answer is sent before finish so it is issued while the activity is
                        // still running; with a null activity neither happens.
                        handler.complete(r_2.r(null, "success", 0));
                        activity.finish();
                    }
                }
            });

        } else {
            WebLog.e("BaseJavaApi",getResWrapperFail_H5_Param_Error(data));
            handler.complete(getResWrapperFail_H5_Param_Error(data));
        }
        Reporter.report(url, methodNameSpace, "webClose");
    }

    @JavascriptInterface
    public void back(Object data, CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$2(this, new Object[]{data, handler}, WebApi.class,
                "back", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void back$aop_woven(Object data, CompletionHandler handler) {
        if(isBackGroundUse){
            handler.complete(getResWrapperFail_Preload_Error("back"));
            WebLog.e("BaseJavaApi","back isBackGroundUse return");
            return;
        }

        if (data instanceof JSONObject) {
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (iNavigationAction != null) {
                        WebLog.e("JSPostMessage", activity.toString() + " JavascriptInterface back call");
                        // The success answer is sent before goBack, and both depend on
                        // iNavigationAction being present.
                        handler.complete(r_2.r(null, "success", 0));
                        iNavigationAction.goBack();
                    }
                }
            });

        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(data));
        }
        Reporter.report(url, methodNameSpace, "back");
    }

    @JavascriptInterface
    public void navigateBack(Object data) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$1(this, new Object[]{data}, WebApi.class,
                "navigateBack", "(Ljava/lang/Object;)V"));
    }

    /**
     * There is no handler here, so a bad argument is only logged and the page gets no reply.
     */
    @JavascriptInterface
    public void navigateBack$aop_woven(Object data) {
        if(isBackGroundUse){
            getResWrapperFail_Preload_Error("navigateBack");
            WebLog.e("BaseJavaApi","navigateBack isBackGroundUse return");
            return;
        }
        if (data instanceof JSONObject) {
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (iNavigationAction != null) {
                        WebLog.e("JSPostMessage", activity.toString() + " JavascriptInterface navigateBack call");
                        iNavigationAction.goBack();
                    }
                }
            });
        } else {
            WebLog.e("BaseJavaApi","navigateBack:"+getResWrapperFail_H5_Param_Error(data));
        }
        Reporter.report(url, methodNameSpace, "navigateBack");
    }

    @JavascriptInterface
    public void postMessage(Object data, CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$0(this, new Object[]{data, handler}, WebApi.class,
                "postMessage", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void postMessage$aop_woven(Object data, CompletionHandler handler) {
        if(isBackGroundUse){
            handler.complete(getResWrapperFail_Preload_Error("postMessage"));
            WebLog.e("BaseJavaApi","postMessage isBackGroundUse return");
            return;
        }
        if (data instanceof JSONObject) {
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {


                    // getCallingActivity is non-null only when this activity was started for a
                    // result, so the result path runs only when a WebActivity is waiting for one.
                    ComponentName callingActivity = activity.getCallingActivity();
                    if (callingActivity != null && TextUtils.equals(callingActivity.getClassName(), WebActivity.class.getName())) {
                        WebLog.e("JSPostMessage", activity + " JavascriptInterface postMessage call activity.setResult datas=" + data.toString());
                        Intent intent = new Intent();
                        // The JSON text is returned to the caller under the "datas" extra with the
                        // result code 999999.
                        intent.putExtra("datas", data.toString());
                        activity.setResult(999999, intent);
                        String json = getSuccessMapWithEmptyDataJson();
                        handler.complete(json);
                    } else {
                        String json = getSuccessMapWithEmptyDataJson();
                        handler.complete(json);
                        // Spaces are stripped before the comparison, so "{ }" counts as empty and
                        // null is passed to the data callback; any other object is passed as its
                        // JSON text.
                        if(data.toString().replaceAll(" ", "").equals("{}")){
                            WebViewDataCallbackManager.INSTANCE.dataCallback(null);
                        }else{
                            WebViewDataCallbackManager.INSTANCE.dataCallback(data.toString());
                        }
                    }
                }
            });

        } else {
            // Unlike the other methods, the parameter error is also sent from inside a posted
            // task.
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    String json = getResWrapperFail_H5_Param_Error(data);
                    handler.complete(json);
                }
            });
        }
        Reporter.report(url, methodNameSpace, "postMessage");
    }

    @JavascriptInterface
    public void preloadComplete(Object data, CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$6(this, new Object[]{data, handler}, WebApi.class,
                "preloadComplete", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    /**
     * No background check here, so preload pages in background mode can report completion.
     */
    @JavascriptInterface
    public void preloadComplete$aop_woven(Object data, CompletionHandler handler) {
        if (data instanceof JSONObject) {
            JSONObject jsondata = (JSONObject) data;
            // Missing keys give "", which is what Reporter.reportPreloadComplete then receives.
            String webUrl = jsondata.optString("webUrl");
            String duration = jsondata.optString("duration");
            handler.complete(getSuccessMapWithEmptyDataJson());
            WebLog.d("preloadComplete", data + "");
            Reporter.reportPreloadComplete(webUrl, duration);

        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(data));
        }
        Reporter.report(url, methodNameSpace, "preloadComplete");
    }

    @JavascriptInterface
    public void preloadSuccess(Object data, CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$5(this, new Object[]{data, handler}, WebApi.class,
                "preloadSuccess", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void preloadSuccess$aop_woven(Object data, CompletionHandler handler) {
        WebLog.e("PreLoadBridge","preloadSuccess ✅");

        // Both branches call handlePreLoad, so the data is not inspected; reporting happens inside
        // handlePreLoad, not here.
        if (data instanceof JSONObject) {
            handlePreLoad(handler);
        } else {
            handlePreLoad(handler);
        }
    }

    // Marks the started URL of this web view as preloaded.
    private void handlePreLoad(CompletionHandler handler) {
        AppWebHandler.post(new Runnable() {
            @Override
            public void run() {
                try {

                    String url =  mWebView.getUrl();
                    String OriginalUrl =  mWebView.getOriginalUrl();

                    Log.e("PPPPW", "webViewPreloadSuccess mWebView:" + mWebView.toString());
                    Log.e("PPPPW", "webViewPreloadSuccess mWebView.getUrl():" + url);
                    Log.e("PPPPW", "webViewPreloadSuccess mWebView.getOriginalUrl():"+  OriginalUrl );

                    // The lookup key is getOriginalUrl(); getUrl() is only logged.
                    String preloadUrl = WebViewPreLoader.getInstance().getStartedUrl(OriginalUrl);

                    WebLog.e("PreLoadBridge","预加载成功 urlLocal:" + url);
                    WebLog.e("PreLoadBridge","预加载成功 preloadUrl:" + preloadUrl);

                    // The flag is set only when the started URL is non-empty and already a key in
                    // the model map; otherwise only a log line is written.
                    if (preloadUrl != null && !preloadUrl.isEmpty()) {
                        Map<String, Boolean> preloadUrlModel = WebViewPreLoader.getInstance().getPreloadUrlModel();
                        if (preloadUrlModel != null && preloadUrlModel.containsKey(preloadUrl)) {
                            WebLog.e("Test_PreLoad","前端通知可以预加载 "+preloadUrl);

                            preloadUrlModel.put(preloadUrl, true);
                            // The updated map is handed back to WebViewPreLoader through
                            // setPreloadUrlModel after the put.
                            WebViewPreLoader.getInstance().setPreloadUrlModel(preloadUrlModel);

                            WebLog.e("PreLoadTag","utils.webViewPreloadSuccess "+preloadUrl);
                            WebLog.e("PreLoadBridge","utils.webViewPreloadSuccess "+preloadUrl);
                            WebLog.e("PreLoadBridge","webViewPreloadSuccess set true");
                        }else {
                            WebLog.e("PreLoadBridge","preloadUrlModel == null || preloadUrlModel.containsKey(preloadUrl)");
                        }
                    }else {
                        WebLog.e("PreLoadBridge","preloadUrl == null");
                    }

                    handler.complete(r_2.r(null, "success", 0));
                    Reporter.report(OriginalUrl, methodNameSpace, "webViewPreloadSuccess");
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e("PPPPW", "webViewPreloadSuccess throwable:" + e.getMessage());
                }
            }
        });
    }


    @JavascriptInterface
    public void locationReload(Object data, CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$7(this, new Object[]{data, handler}, WebApi.class,
                "locationReload", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void locationReload$aop_woven(Object data, CompletionHandler handler) {
        // No data check and no background check: the view is always reloaded, and a null handler
        // is tolerated.
        AppWebHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
                if (handler != null) {
                    String json = r_2.r(null, "success", 0);
                    handler.complete(json);
                }
            }
        });
        Reporter.report(url, methodNameSpace, "locationReload");
    }

    @JavascriptInterface
    public void locationLoad(Object data, CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$8(this, new Object[]{data, handler}, WebApi.class,
                "locationLoad", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void locationLoad$aop_woven(Object data, CompletionHandler handler) {
        if (data instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) data;
            String locationUrl = jsonObject.optString("locationUrl");
            // For {"locationUrl":""} or a missing key the page gets the "locationUrl must not be
            // null" error and nothing is loaded.
            if (!TextUtils.isEmpty(locationUrl)) {
                final String s = locationUrl;
                AppWebHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The URL is loaded with the request headers from WebHelper, and the
                        // success answer follows the loadUrl call.
                        mWebView.loadUrl(s, WebHelper.INSTANCE.getUrlHeaders());
                        if (handler != null) {
                            String json = r_2.r(null, "success", 0);
                            handler.complete(json);
                        }
                    }
                });
            } else {
                if (handler != null) {
                    String json = getErrorMessage("locationUrl must not be null");
                    handler.complete(json);
                }
            }
        } else {
            // Each branch checks the handler for null before completing it.
            if (handler != null) {
                String json = getResWrapperFail_H5_Param_Error(data);
                handler.complete(json);
            }
        }
        Reporter.report(url, methodNameSpace, "locationLoad");
    }

    @JavascriptInterface
    public void setGesture(Object data) {
        new IndicatorAspect().aroundJavascriptInterfaceCall(new WebApi$JPImpl$9(this, new Object[]{data}, WebApi.class,
                "setGesture", "(Ljava/lang/Object;)V"));
    }

    @JavascriptInterface
    public void setGesture$aop_woven(Object data) {
        if (data instanceof JSONObject) {
            // enableBack defaults to true, so {} enables the back gesture and only an explicit
            // false turns it off.
            final boolean optBoolean = ((JSONObject) data).optBoolean("enableBack", true);
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (iNavigationAction != null) {
                        iNavigationAction.enableBack(optBoolean);
                    }
                }
            });

        } else {
            // For non-JSON data nothing is applied and, with no handler, the page gets no reply;
            // the call is still reported.
            getResWrapperFail_H5_Param_Error(data);
        }
        Reporter.report(url, methodNameSpace, "setGesture");
    }
}
