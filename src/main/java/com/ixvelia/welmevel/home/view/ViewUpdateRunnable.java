/*
 * Runnable that performs one deferred step on a view group chosen by type. Type 0 advances a
 * CreditAutoTextView, type 1 stores a HomeBlockNewHeaderView's current height as its
 * scrollThreshold, and any other value reports exposure for a HomeBlockWaterFallView's data list.
 */
package com.ixvelia.welmevel.home.view;

import android.view.ViewGroup;

public final class ViewUpdateRunnable implements Runnable {
    public final int type;
    public final ViewGroup target;

    @Override
    public final void run() {
        ViewGroup viewGroup = this.target;
        switch (this.type) {
            case 0:
                ((CreditAutoTextView) viewGroup).advance();
                return;
            case 1:
                HomeBlockNewHeaderView homeBlockNewHeaderView = (HomeBlockNewHeaderView) viewGroup;
                // The height is read when the runnable runs, not when it is built, so it reflects
                // the view's size at that moment; a view not yet laid out gives 0.
                homeBlockNewHeaderView.scrollThreshold = homeBlockNewHeaderView.getHeight();
                return;
            default:
                HomeBlockWaterFallView waterFallView = (HomeBlockWaterFallView) viewGroup;
                try {
                    waterFallView.reportExposure(waterFallView.dataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    public ViewUpdateRunnable(ViewGroup viewGroup, int i) {
        this.type = i;
        this.target = viewGroup;
    }
}
