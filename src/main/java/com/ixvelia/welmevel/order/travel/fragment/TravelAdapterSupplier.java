/*
 * Supplies values for a TravelFragment by kind. Kind 0 reports an all-orders click, sends
 * OpenOrders to the fragment's tip helper and returns Unit. Kind 1 creates a new ActionHandler for
 * the fragment. Any other kind builds the TravelTimelineAdapter, whose handlers all point back at
 * the same fragment.
 */
package com.ixvelia.welmevel.order.travel.fragment;

import app.action.ActionHandler;
import app.action.OpenOrders;

import com.ixvelia.welmevel.i18nImmersive.utils.ActionRouter;
import com.ixvelia.welmevel.order.travel.adapter.TravelTimelineAdapter;
import com.ixvelia.welmevel.order.travel.utils.TravelReporter;

import functional.types.NoArgFunction;

import kotlin.Unit;

public final class TravelAdapterSupplier implements NoArgFunction {
    public final int kind;
    public final TravelFragment fragment;

    public TravelAdapterSupplier(TravelFragment travelFragment, int i) {
        this.kind = i;
        this.fragment = travelFragment;
    }

    @Override
    public final Object invoke() {
        TravelFragment travelFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ActionHandler tipHelper = travelFragment.getTipHelper();
                // Calling getClass() on a null helper throws NullPointerException, so no event is
                // reported without a helper.
                tipHelper.getClass();
                TravelReporter.reportEvent(13261, "click", "allOrders", TravelReporter.buildLoginInfo());
                tipHelper.handle(OpenOrders.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return new ActionHandler(travelFragment);
            default:
                // The adapter gets a fresh kind 0 instance of this class, so invoking it runs the
                // same report-and-open path as case 0.
                return new TravelTimelineAdapter(new ActionRouter(2), new TravelFragmentActionHandler(travelFragment, 3), new TravelCardActionHandler(travelFragment, 0), new TravelCardActionHandler(travelFragment, 1), new TravelAdapterSupplier(travelFragment, 0), new TravelFragmentActionHandler(travelFragment, 4));
        }
    }
}
