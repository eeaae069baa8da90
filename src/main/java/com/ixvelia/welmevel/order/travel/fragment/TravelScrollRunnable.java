package com.ixvelia.welmevel.order.travel.fragment;

import kotlin.reflect.x;

public final class TravelScrollRunnable implements Runnable {
    public final int kind;
    public final TravelFragment fragment;

    public TravelScrollRunnable(TravelFragment travelFragment, int i) {
        this.kind = i;
        this.fragment = travelFragment;
    }

    @Override
    public final void run() {
        TravelFragment travelFragment = this.fragment;
        // Kind 0 refreshes only the sticky header; any other kind first sets the title bar alpha
        // from the current vertical scroll offset, then refreshes the header.
        switch (this.kind) {
            case 0:
                x[] xVarArr = TravelFragment.delegatedProperties;
                travelFragment.updateStickyHeader();
                return;
            default:
                x[] xVarArr2 = TravelFragment.delegatedProperties;
                travelFragment.updateTitleBarAlpha(travelFragment.getBinding().recyclerView.computeVerticalScrollOffset());
                travelFragment.updateStickyHeader();
                return;
        }
    }
}
