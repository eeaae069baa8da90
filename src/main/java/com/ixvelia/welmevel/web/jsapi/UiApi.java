/*
 * Serves the JavaScript "ui" namespace with four operations: a loading view, a share dialog, a
 * review popup and a toast. Each public entry wraps its two arguments in a matching join point,
 * with this object as target and a fixed JVM descriptor, and passes it to a new IndicatorAspect.
 * That join point's proceed runs the same-named method ending in $aop_woven, where the logic
 * lives. Those methods check that the argument is a JSONObject, mostly post UI work through
 * AppWebHandler, answer through the CompletionHandler and report the call with the page url. The
 * url-only constructor sets background mode, with no activity or navigation action.
 */
package com.ixvelia.welmevel.web.jsapi;

import indicator.CrashReportBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.kit.AppWebHandler;
import com.ixvelia.web.INavigationAction;

import share.ClampUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 和页面视图UI有关的功能
 * 前端约定api命名空间："ui"
 */
public class UiApi extends BaseJavaApi {
    /**
     * Namespace sent to Reporter.report along with each method's name.
     */
    private static final String methodNameSpace = "ui";

    /**
     * Null in background mode; share checks it and passes it to ClampUtils.createShareDialog.
     */
    final Activity activity;
    private final String url;//用于上报

    /**
     * True only when built by the url-only constructor. pageLoading, share and showToast then
     * reply with the preload error and return before reporting; showReviewPopup ignores this flag.
     */
    private final boolean isBackGroundUse;
    /**
     * Null in background mode, and it can also be null from the Activity constructor. pageLoading
     * skips the toggle when it is null but still replies success.
     */
    final INavigationAction iNavigationAction;


    //在后台页面容器中使用
    public UiApi(String url) {
        this.url = url;
        // The activity and the navigation action both stay null here, so the methods that need
        // them check isBackGroundUse first.
        this.activity = null;
        this.isBackGroundUse = true;
        this.iNavigationAction = null;
    }

    //附着在Activity使用
    public UiApi(Activity activity, INavigationAction iNavigationAction, String url) {
        this.activity = activity;
        this.url = url;
        this.isBackGroundUse = false;
        this.iNavigationAction = iNavigationAction;
    }

    /**
     * 展示加载视图
     * 交由IndicatorAspect切面处理，再执行pageLoading$aop_woven
     */
    @JavascriptInterface
    public void pageLoading(Object argsIn, CompletionHandler handler) {
        // A new aspect is made for each call. The descriptor must stay in step with the (Object,
        // CompletionHandler) void signature, since the join point derives its parameter and return
        // types from it.
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new PageLoadingJoinPoint(this, new Object[]{argsIn, handler}, UiApi.class,
                "pageLoading", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void pageLoading$aop_woven(Object argsIn, final CompletionHandler handler) {
        // In background mode the handler gets the preload error and nothing is reported.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("setPageLoading"));
            WebLog.e("BaseJavaApi", "setPageLoading isBackGroundUse return");
            return;
        }
        // Null or any non-JSONObject value, such as a JSON string, fails instanceof and gets the
        // H5 parameter error.
        if (argsIn instanceof JSONObject) {
            final JSONObject args = (JSONObject) argsIn;
            // A missing "show" key counts as false, so {} hides the loading view.
            final boolean show = args.optBoolean("show", false);
            // The toggle and the success reply run inside the posted Runnable, while the report
            // below runs in this method itself.
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (iNavigationAction != null) {
                        if (show) {
                            WebLog.e("BaseJavaApi", "setPageLoading show");
                            iNavigationAction.showNativeLoading();
                        } else {
                            WebLog.e("BaseJavaApi", "setPageLoading hide");
                            iNavigationAction.hideNativeLoading();
                        }
                    }
                    // Success is sent even when iNavigationAction is null and nothing was shown or
                    // hidden.
                    handler.complete(r_2.r(null, "success", 0));
                }
            });
        } else {
            // The error text is built twice: once for the log and once for the reply.
            WebLog.e("BaseJavaApi", getResWrapperFail_H5_Param_Error(argsIn));
            handler.complete(getResWrapperFail_H5_Param_Error(argsIn));
        }
        // Reached for valid and invalid arguments alike; only the background return skips it.
        Reporter.report(url, UiApi.methodNameSpace, "pageLoading");
    }


    /**
     * 展示分享面板，分享内容
     * 交由IndicatorAspect切面处理，再执行share$aop_woven
     */
    @JavascriptInterface
    public void share(Object argsIn, CompletionHandler handler) {
        // Same dispatch as pageLoading, but with a ShareJoinPoint.
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new ShareJoinPoint(this, new Object[]{argsIn, handler}, UiApi.class, "share",
                "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void share$aop_woven(Object argsIn, final CompletionHandler handler) {
        // Background mode answers the handler with the preload error.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("share"));
            WebLog.e("BaseJavaApi", "share isBackGroundUse return");
            return;
        }
        if (argsIn instanceof JSONObject) {
            // The dialog needs an activity, so without one the generic failure wrapper is sent.
            if (activity != null) {
                try {
                    final JSONObject args = (JSONObject) argsIn;
                    AppWebHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // optString gives "" for a missing key, so an absent title, text,
                            // imageUrl or link reaches the dialog as an empty string.
                            String title = args.optString("title"); // 标题
                            String text = args.optString("text"); // 内容
                            String imageUrl = args.optString("imageUrl"); // 图片
                            String link = args.optString("link"); // 跳转链接
                            JSONArray socialPlatforms = args.optJSONArray("socialPlatforms"); // 平台
                            JSONArray excludeSystemPlatforms = args.optJSONArray("excludeSystemPlatforms"); // 移除平台
                            // Entries are read with optString(i), so ["a", 3] gives "a" and "3". A
                            // missing or empty array leaves the list empty rather than null.
                            List<String> socialPlatformList = new ArrayList<>();
                            if (socialPlatforms != null && socialPlatforms.length() > 0) {
                                for (int i = 0; i < socialPlatforms.length(); i++) {
                                    socialPlatformList.add(socialPlatforms.optString(i));
                                }
                            }
                            List<String> excludeSystemPlatformList = new ArrayList<>();
                            if (excludeSystemPlatforms != null && excludeSystemPlatforms.length() > 0) {
                                for (int i = 0; i < excludeSystemPlatforms.length(); i++) {
                                    excludeSystemPlatformList.add(excludeSystemPlatforms.optString(i));
                                }
                            }
                            // Dialog creation is posted again from inside the first Runnable,
                            // after both lists are built.
                            AppWebHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Dialog dialog = ClampUtils.createShareDialog(activity, text, link,
                                            imageUrl, socialPlatformList, excludeSystemPlatformList, title,
                                        new Function1<String, Unit>() {
                                            @Override
                                            public Unit invoke(String response) {
                                                // The handler is answered from the dialog's callback
                                                // with the response as given, not from
                                                // share$aop_woven itself.
                                                handler.complete(response);
                                                return null;
                                            }
                                        });
                                    if (dialog != null) dialog.show();
                                }
                            });
                        }
                    });

                } catch (Throwable e) {
                    // Replies built here with r_2.r pass 1 on failure and 0 on success. Here the
                    // throwable's message, which may be null, is the text.
                    handler.complete(r_2.r(null, e.getMessage(), 1));
                }
            } else {
                handler.complete(getResWrapperFail());
            }
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(argsIn));
        }
        // Reported after the posts, whether or not the activity was present.
        Reporter.report(url, UiApi.methodNameSpace, "share");
    }

    /**
     * 评价
     * 交由IndicatorAspect切面处理，再执行showReviewPopup$aop_woven
     */
    @JavascriptInterface
    public void showReviewPopup(Object argsIn, CompletionHandler handler) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new ShowReviewPopupJoinPoint(this, new Object[]{argsIn, handler}, UiApi.class,
                "showReviewPopup", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void showReviewPopup$aop_woven(Object argsIn, final CompletionHandler handler) {
        // There is no background check here, so this runs the same way in both modes.
        if (argsIn instanceof JSONObject) {
            final JSONObject args = (JSONObject) argsIn;
            // A missing pageType is passed on as an empty string.
            String pageType = args.optString("pageType");
            CrashReportBuilder.showReviewPopup(pageType, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String response) {
                    // TextUtils.isEmpty covers both null and "", so the web side never gets an
                    // empty answer; it gets "invalid params" instead.
                    if (!TextUtils.isEmpty(response)) {
                        handler.complete(response);
                    } else {
                        handler.complete(r_2.r(null, "invalid params", 1));
                    }
                    return null;
                }
            });
        } else  {
            // Non-JSONObject input gets the same "invalid params" reply as an empty popup
            // response.
            handler.complete(r_2.r(null, "invalid params", 1));
        }
        // Always reached, because this method has no early return.
        Reporter.report(url, UiApi.methodNameSpace, "showReviewPopup");
    }

    /**
     * 展示Toast
     * 交由IndicatorAspect切面处理，再执行showToast$aop_woven
     */
    @JavascriptInterface
    public void showToast(Object argsIn, CompletionHandler handler) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new ShowToastJoinPoint(this, new Object[]{argsIn, handler}, UiApi.class,
                "showToast", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void showToast$aop_woven(Object argsIn, final CompletionHandler handler) {
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("showToast"));
            WebLog.e("BaseJavaApi", "showToast isBackGroundUse return");
            return;
        }
        if (argsIn instanceof JSONObject) {
            final JSONObject args = (JSONObject) argsIn;
            // A missing msg becomes "", and a missing style falls back to "default".
            final String msg = args.optString("msg");
            final String style = args.optString("style", "default");
            // Only spaces are stripped, so "   " is rejected, while a message of only tabs or
            // newlines passes the check.
            if (msg.replaceAll(" ", "").isEmpty()) {
                handler.complete(r_2.r(null, "invalid params", 1));
            } else {
                AppWebHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An unknown style such as "info" matches no case and keeps -1, so it
                            // lands in the default branch just like "default".
                            int type = -1;
                            switch (style) {
                                case "default":
                                    type = -1;
                                    break;
                                case "success":
                                    type = 0;
                                    break;
                                case "error":
                                    type = 1;
                                    break;
                                case "warning":
                                    type = 2;
                                    break;
                                case "loading":
                                    type = 3;
                                    break;
                            }
                            switch (type) {
                                case 0:
                                    r_2.X(msg);
                                    break;
                                case 1:
                                    r_2.o(msg);
                                    break;
                                case 2:
                                    // Warning and loading both go to r_2.S and differ only in the
                                    // second argument, 3 or 4.
                                    r_2.S(msg, 3, 0);
                                    break;
                                case 3:
                                    r_2.S(msg, 4, 0);
                                    break;
                                default:
                                    r_2.R(msg);
                            }
                            // Reached only if the display call returns normally; if it throws, the
                            // stack trace is printed and no reply is sent.
                            handler.complete(r_2.r(null, "success", 0));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        } else {
            WebLog.e("BaseJavaApi", getResWrapperFail_H5_Param_Error(argsIn));
            handler.complete(getResWrapperFail_H5_Param_Error(argsIn));
        }
        // Reported for blank messages and invalid input too, but not after the background return.
        Reporter.report(url, UiApi.methodNameSpace, "showToast");
    }

}
