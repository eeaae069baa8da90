/*
 * Click listener for one category item in the G-coins zone block. Every type passes the stored
 * item to the view's onCategoryClick, then reports the click to IndicatorAspect with the view, the
 * item and the clicked view as arguments. The type only changes the join point sent along: types 0
 * and 1 use CallbackReference kinds 28 and 29, and any other value uses TrackedClickCallback kind
 * 0, each with its own name string.
 */
package com.ixvelia.welmevel.home.view;

import android.view.View;

import com.ixvelia.welmevel.discount.dialog.CallbackReference;
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class GCoinsZoneClickListener implements View.OnClickListener {
    public final int type;
    public final HomeBlockGCoinsZoneView view;
    public final GCoinsZoneCategoryItem item;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Handling runs before reporting, so an exception thrown by onCategoryClick skips
                // the report for that click.
                this.view.onCategoryClick(this.item);
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, this.item, v};
                CallbackReference joinPoint = new CallbackReference(28);
                joinPoint.args = args;
                joinPoint.name = "updateSignInCard$lambda$3";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
            case 1: {
                this.view.onCategoryClick(this.item);
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, this.item, v};
                CallbackReference joinPoint = new CallbackReference(29);
                joinPoint.args = args;
                joinPoint.name = "updateSignInCard$lambda$4";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
            default: {
                this.view.onCategoryClick(this.item);
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, this.item, v};
                // This branch builds a TrackedClickCallback rather than a CallbackReference, but
                // it goes to the same aspect method with the same three arguments.
                TrackedClickCallback joinPoint = new TrackedClickCallback(0);
                joinPoint.args = args;
                joinPoint.name = "updateSignInCard$lambda$5";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
        }
    }

    public GCoinsZoneClickListener(HomeBlockGCoinsZoneView homeBlockGCoinsZoneView, GCoinsZoneCategoryItem gCoinsZoneCategoryItem, int i) {
        this.type = i;
        this.view = homeBlockGCoinsZoneView;
        this.item = gCoinsZoneCategoryItem;
    }
}
