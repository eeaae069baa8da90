/*
 * Click listener for the header block. Type 0 calls handleClick with an empty string, and any
 * other type calls it with "&result=1". Afterwards the header view and the clicked view are
 * reported to IndicatorAspect through a TrackedClickCallback of kind 2 or 3.
 */
package com.ixvelia.welmevel.home.view;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class HomeBlockHeaderClickListener implements View.OnClickListener {
    public final int type;
    public final HomeBlockHeaderView view;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Handling comes before the report, so if handleClick throws, the tracking call is
                // skipped.
                this.view.handleClick("");
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, v};
                TrackedClickCallback joinPoint = new TrackedClickCallback(2);
                joinPoint.args = args;
                joinPoint.name = "_init_$lambda$0";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
            default: {
                // The string passed to handleClick is the only difference in handling between the
                // two types; the rest differs only in the tracking kind and name.
                this.view.handleClick("&result=1");
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, v};
                TrackedClickCallback joinPoint = new TrackedClickCallback(3);
                joinPoint.args = args;
                joinPoint.name = "_init_$lambda$1";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
        }
    }

    public HomeBlockHeaderClickListener(HomeBlockHeaderView homeBlockHeaderView, int i) {
        this.type = i;
        this.view = homeBlockHeaderView;
    }
}
