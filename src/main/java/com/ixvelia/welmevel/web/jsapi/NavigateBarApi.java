/*
 * Serves two navigation-bar calls from page script. getNavigateHeight answers with a fixed height.
 * setNavigate reads left, middle and right settings from a JSONObject and applies them to an
 * INavigationBar. Each public bridge method only wraps its arguments in a join point and hands it
 * to IndicatorAspect; the matching $aop_woven method does the work when that join point's proceed
 * runs. Instances built with only a URL are for background use: they hold no bar and refuse
 * setNavigate. Every handled call except that refusal ends with Reporter.report, sending the URL,
 * the "bar" namespace and the method name.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.kit.AppWebGsonKit;
import com.ixvelia.welmevel.web.kit.AppWebHandler;
import com.ixvelia.web.INavigationBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 导航栏相关
 */
@SuppressWarnings("all")
public class NavigateBarApi extends BaseJavaApi {
    /**
     * Namespace passed to every Reporter.report call from this class.
     */
    private static final String methodNameSpace = "bar";


    //for background use
    public NavigateBarApi(String url) {
        super();
        // No bar exists in background use. setNavigate returns before any UI work when
        // isBackGroundUse is true, so this null is not dereferenced there.
        this.iToolbarUI = null;
        this.url = url;
        this.isBackGroundUse = true;
    }

    final INavigationBar iToolbarUI;

    private final String url;
    private final boolean isBackGroundUse;

    public NavigateBarApi(INavigationBar iToolbarUI, String url) {
        super();
        this.iToolbarUI = iToolbarUI;
        this.url = url;
        this.isBackGroundUse = false;
    }

    @JavascriptInterface
    //aop监测统一入口，为了插桩用
    public void getNavigateHeight(Object params, final CompletionHandler handler) {
        // The join point carries this object, the raw arguments and the JVM descriptor of the
        // two-argument void method, which its getParameterTypes and getReturnType parse.
        new IndicatorAspect().aroundJavascriptInterfaceCall
            (new NavigateBarHeightJoinPoint(this, new Object[]{params, handler}, NavigateBarApi.class, "getNavigateHeight", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void getNavigateHeight$aop_woven(Object params, final CompletionHandler handler) {
        // This call also works in background use, since it never touches the bar. Params that are
        // not a JSONObject, null included, get the parameter error result.
        if (params instanceof JSONObject) {
            Map basicMap = getSuccessMap();
            Map resultMap = new HashMap();
            // The height is a fixed string: String.valueOf(44.0F) gives "44.0". Data is itself a
            // JSON string, so the reply nests escaped JSON, e.g.
            // "data":"{\"app_navigateBar_height\":\"44.0\"}", beside whatever getSuccessMap
            // supplies.
            resultMap.put("app_navigateBar_height", String.valueOf(44.0F));
            basicMap.put("data", AppWebGsonKit.getGson().toJson(resultMap));
            handler.complete(AppWebGsonKit.getGson().toJson(basicMap));
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params));
        }
        Reporter.report(url, methodNameSpace, "getNavigateHeight");
    }

    @JavascriptInterface
    public void setNavigate(Object params, final CompletionHandler handler) {
        new IndicatorAspect().aroundJavascriptInterfaceCall
            (new NavigateBarSetNavigateJoinPoint(this, new Object[]{params, handler}, NavigateBarApi.class, "setNavigate", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void setNavigate$aop_woven(Object params, final CompletionHandler handler) {
        // Background instances have no bar to change, so they answer with the preload error and
        // skip reporting.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("setNavigate"));
            WebLog.e("BaseJavaApi", "setNavigate isBackGroundUse return");
            return;
        }

        if (params instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) params;
            JSONObject left = jsonObject.optJSONObject("left");
            JSONObject middle = jsonObject.optJSONObject("middle");
            JSONObject right = jsonObject.optJSONObject("right");
            final String backType;
            final String title;
            final String titleColor;
            String rightType;

            //左边导航栏按钮
            backType = (left != null) ? left.optString("iconType") : "";

            //中间标题
            if (middle != null) {
                title = middle.optString("title");
                // When middle exists but has no titleColor, optString gives an empty string, not
                // the black default set below.
                titleColor = middle.optString("titleColor");
            } else {
                title = "";
                titleColor = "#000000";  // 默认黑色标题
            }

            //右边导航栏按钮
            rightType = (right != null) ? right.optString("iconType") : "";

            // Success is returned before the bar changes. The UI work is only posted, so the page
            // hears back before the posted Runnable has run.
            handler.complete(getSuccessMapWithEmptyDataJson());

            final String finalTitle = title;
            final String finalTitleColor = titleColor;
            final String finalRightType = rightType;
            AppWebHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A missing left object gives backType "". That value, like any value other
                    // than "default_close", ends in the back icon.
                    if (backType.equals("default_back")) {
                        iToolbarUI.changeLeftUI("default_back");
                    } else {
                        if (backType.equals("default_close")) {
                            iToolbarUI.changeLeftUI("default_close");
                        } else {
                            //其他类型默认显示返回按钮
                            iToolbarUI.changeLeftUI("default_back");
                        }
                    }
                    iToolbarUI.changeMiddleUI(finalTitle, finalTitleColor);
                    // rightType is passed through unchecked, and an absent right object sends an
                    // empty string.
                    iToolbarUI.changeRightUI(finalRightType);
                }
            });

        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params));
        }
        Reporter.report(url, methodNameSpace, "setNavigate");
    }

}
