/*
 * Dispatches clicks on TravelFragment views by kind. Kind 0 reports a customer-service click and
 * opens a fixed support URL through the tip helper. Kind 1 reports an all-orders click and sends
 * OpenOrders. Kind 2 sends OpenLogin, and any other kind reloads the fragment. Every branch
 * performs its action first, then passes the fragment, the view and a lambda name to
 * IndicatorAspect in a CallInfo.
 */
package com.ixvelia.welmevel.order.travel.fragment;

import android.view.View;

import app.action.ActionHandler;
import app.action.OpenLogin;
import app.action.OpenOrders;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.login.ui.CallInfo;
import com.ixvelia.welmevel.order.travel.utils.TravelReporter;


public final class TravelClickListener implements View.OnClickListener {
    public final int kind;
    public final TravelFragment fragment;

    public TravelClickListener(TravelFragment travelFragment, int i) {
        this.kind = i;
        this.fragment = travelFragment;
    }

    @Override
    public final void onClick(View view) {
        TravelFragment travelFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                ActionHandler tipHelper = travelFragment.getTipHelper();
                // getClass() on a null helper throws NullPointerException before the event is
                // reported or the URL opened.
                tipHelper.getClass();
                TravelReporter.reportEvent(13263, "click", "customerService", TravelReporter.buildLoginInfo());
                tipHelper.openUrl("https://app.sample.example/pbase/customer?needLoading=1&autoHideLoading=0");
                // Each branch uses its own CallInfo code, 12 to 15, and its own name, so the four
                // clicks stay distinct in what the aspect receives.
                CallInfo callInfo = new CallInfo(12);
                callInfo.args = new Object[]{travelFragment, view};
                callInfo.name = "initClick$lambda$9";
                new IndicatorAspect().afterAnonymousClassClick3(callInfo);
                return;
            }
            case 1: {
                ActionHandler tipHelper2 = travelFragment.getTipHelper();
                tipHelper2.getClass();
                // Same event id, action and name as case 0 of TravelAdapterSupplier, so both
                // all-orders entry points report identically.
                TravelReporter.reportEvent(13261, "click", "allOrders", TravelReporter.buildLoginInfo());
                tipHelper2.handle(OpenOrders.INSTANCE);
                CallInfo callInfo = new CallInfo(13);
                callInfo.args = new Object[]{travelFragment, view};
                callInfo.name = "initClick$lambda$10";
                new IndicatorAspect().afterAnonymousClassClick3(callInfo);
                return;
            }
            case 2: {
                // Unlike cases 0 and 1, no event is reported before navigating to login.
                travelFragment.getTipHelper().handle(OpenLogin.INSTANCE);
                CallInfo callInfo = new CallInfo(14);
                callInfo.args = new Object[]{travelFragment, view};
                callInfo.name = "initClick$lambda$11";
                new IndicatorAspect().afterAnonymousClassClick3(callInfo);
                return;
            }
            default: {
                // The default branch takes every kind above 2, so an unexpected kind reloads
                // rather than failing.
                travelFragment.reload(true);
                CallInfo callInfo = new CallInfo(15);
                callInfo.args = new Object[]{travelFragment, view};
                callInfo.name = "initClick$lambda$12";
                new IndicatorAspect().afterAnonymousClassClick3(callInfo);
                return;
            }
        }
    }
}
