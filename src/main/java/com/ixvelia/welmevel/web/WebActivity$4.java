/*
 * Retry-button listener for WebActivity. Like the other listeners, onClick passes a join point to
 * IndicatorAspect, and onClick$aop_woven holds the real logic. That logic ignores rapid repeat
 * clicks and then shows loading. When connected, it reloads the page; when offline, it toasts an
 * error, hides loading and shows the error page.
 */
package com.ixvelia.welmevel.web;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.web.kit.AppWebFastClick;
import com.ixvelia.welmevel.web.kit.AppWebLanguageUtil;
import com.ixvelia.welmevel.web.kit.AppWebToast;

class WebActivity$4 implements View.OnClickListener {

    final WebActivity activity;
    static Class<?> getTypeClass(org.objectweb.asm.Type type) {
        return com.ixvelia.bridge.BridgeUtil.getTypeClass(type);
    }

    public WebActivity$4(WebActivity activity){
        this.activity=activity;
    }
   // The click body lives in onClick$aop_woven; the join point handed to the aspect can invoke it.
   @Override
   public void onClick(View args) {
      Object thisObject = this;
      IndicatorAspect aspect = new IndicatorAspect();
      aspect.afterAnonymousClassClick2(new WebActivity$4$JPImpl$0(thisObject, new Object[]{args}, WebActivity$4.class, "onClick", "(Landroid/view/View;)V"));
   }

   public void onClick$aop_woven(View args) {
      // A fast click is only logged, so loading is not shown and no page state changes.
      if (AppWebFastClick.isFastClick()) {
         Log.e("HHH_WWW", "fast click btnReload");
      } else {
         boolean isConnected = NetWorkUtil.isNetConnection(this.activity);
         // Loading is shown before the network branch; the offline path hides it again at once.
         this.activity.showLoading();


         if (isConnected) {
            // Clears the activity's page-finished and main-frame-error flags and restarts the
            // timer, so they describe this attempt rather than the previous load.
            this.activity.pageFinished = false;
            this.activity.errorMainFrameFlag = false;
            this.activity.startTime = System.currentTimeMillis();
            // An empty current URL leaves reload nothing to repeat, so the intent URL is loaded
            // fresh with WebHelper's headers instead.
            if (TextUtils.isEmpty(this.activity.webViewWrapper.getUrl())) {
               this.activity.webViewWrapper.loadUrl(this.activity.mIntentUrl, WebHelper.INSTANCE.getUrlHeaders());
               Log.e("HHH_WWW", "click retry button isConnected=true mIntentUrl=" + this.activity.mIntentUrl);
            } else {
               Log.e("HHH_WWW", "click retry button isConnected=true url=" + this.activity.webViewWrapper.getUrl());
               this.activity.webViewWrapper.reload();
            }
         } else {
            // The toast text is looked up through AppWebLanguageUtil with the activity as context.
            AppWebToast.show(AppWebLanguageUtil.getContentFromRes(com.ixvelia.welmevel.web.R.string.app_70001_webview_error_nav_title, this.activity));
            this.activity.hideLoading();
            this.activity.showErrorPage();


            Log.e("HHH_WWW", "click retry button show error page webPreload=" + this.activity.webPreload);
            Log.e("HHH_WWW", "click retry button show error page mIntentUrl=" + this.activity.mIntentUrl);
            Log.e("HHH_WWW", "click retry button show error page webViewWrapper.getUrl()=" + this.activity.webViewWrapper.getUrl());
            Log.e("HHH_WWW", "click retry button show error page webViewWrapper.getOriginalUrl()=" + this.activity.webViewWrapper.getOriginalUrl());
         }
      }
   }
}
