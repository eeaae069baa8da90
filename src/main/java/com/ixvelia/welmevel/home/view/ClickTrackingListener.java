/*
 * Click listener that only reports the click. It wraps the clicked view as the sole argument in a
 * CallbackReference of kind 26 with a fixed name, then passes it to
 * IndicatorAspect.afterAnonymousClassClick3.
 */
package com.ixvelia.welmevel.home.view;

import android.view.View;

import com.ixvelia.welmevel.discount.dialog.CallbackReference;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class ClickTrackingListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        IndicatorAspect aspect = new IndicatorAspect();
        Object[] args = {v};
        CallbackReference joinPoint = new CallbackReference(26);
        joinPoint.args = args;
        joinPoint.name = "_init_$lambda$4";
        aspect.afterAnonymousClassClick3(joinPoint);
    }
}
