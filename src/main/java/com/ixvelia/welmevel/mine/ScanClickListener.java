/*
 * A click listener for the scan entry on the mine screen. It routes to the scan page with a
 * ScanRouteCallback attached, and then reports the click to IndicatorAspect.
 */
package com.ixvelia.welmevel.mine;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.login.ui.CallInfo;

import android.view.View;

import app.router.core.Router;


public final class ScanClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public ScanClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        Router build = kotlin.reflect.full.a_2.T("scan", "page");
        MineFragment mineFragment = this.fragment;
        // The callback is set before routeFromContext so that a failure or a scan result from this
        // route reaches it.
        build.setExceptionListener(new ScanRouteCallback(mineFragment));
        build.routeFromContext(mineFragment.getContext());
        // Report the click to the indicator aspect.
        IndicatorAspect aspect = new IndicatorAspect();
        // The aspect receives the fragment and the clicked view as its arguments, along with a
        // fixed name.
        Object[] args = {mineFragment, view};
        CallInfo callInfo = new CallInfo(3);
        callInfo.args = args;
        callInfo.name = "initUserView$lambda$19";
        aspect.afterAnonymousClassClick3(callInfo);
    }

}
