/*
 * Deferred UI update for TravelFragment. Kind 0 only refreshes the sticky header. Any other kind
 * first sets the title bar alpha from the travel list's current vertical scroll offset, then
 * refreshes the header.
 */
package com.ixvelia.welmevel.order.travel.fragment;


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
        switch (this.kind) {
            case 0:
                travelFragment.updateStickyHeader();
                return;
            default:
                travelFragment.updateTitleBarAlpha(travelFragment.getBinding().rvTravelList.computeVerticalScrollOffset());
                travelFragment.updateStickyHeader();
                return;
        }
    }
}
