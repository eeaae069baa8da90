/*
 * Click listener for WebActivity whose onClick does not act directly. It builds a join point
 * describing the call and passes it to IndicatorAspect.afterAnonymousClassClick2. The real action,
 * calling the activity's onBackPressed, sits in onClick$aop_woven.
 */
package com.ixvelia.welmevel.web;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

class WebActivity$2 implements View.OnClickListener {

    final WebActivity activity;
    /**
     * Resolves ASM types to classes for the join point's getParameterTypes and getReturnType.
     */
    static Class<?> getTypeClass(org.objectweb.asm.Type type) {
        return com.ixvelia.bridge.BridgeUtil.getTypeClass(type);
    }

    public WebActivity$2(WebActivity activity){
        this.activity=activity;
    }

   // The click body lives in onClick$aop_woven; the join point handed to the aspect can invoke it.
   @Override
   public void onClick(View args) {
      Object thisObject = this;
      IndicatorAspect aspect = new IndicatorAspect();
      // The method name and descriptor here must match this method, because the join point reports
      // them and parses the descriptor.
      aspect.afterAnonymousClassClick2(new WebActivity$2$JPImpl$0(thisObject, new Object[]{args}, WebActivity$2.class, "onClick", "(Landroid/view/View;)V"));
   }

   public void onClick$aop_woven(View args) {
      this.activity.onBackPressed();
   }
}
