/*
 * Click listener for HomeBlockCouponView. Both branches run the view's coupon click handling with
 * the stored context and then report the click to a new IndicatorAspect. classId changes only the
 * reported CallbackReference: case 0 reports id 5 with "_init_$lambda$0", and every other id
 * reports id 6 with "_init_$lambda$1". This keeps the two registrations distinct in what the
 * aspect receives.
 */
package com.ixvelia.welmevel.discount.view;

import android.content.Context;
import android.view.View;

import com.ixvelia.welmevel.discount.dialog.CallbackReference;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class HomeBlockCouponClickListener implements View.OnClickListener {
    public final int classId;
    public final HomeBlockCouponView homeBlockCouponView;
    public final Context context;

    public HomeBlockCouponClickListener(HomeBlockCouponView homeBlockCouponView, Context context, int i) {
        this.classId = i;
        this.homeBlockCouponView = homeBlockCouponView;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Context context = this.context;
        HomeBlockCouponView homeBlockCouponView = this.homeBlockCouponView;
        switch (this.classId) {
            case 0: {
                int i = HomeBlockCouponView.FLAG_NONE;
                // The coupon action runs first and the report follows, so the aspect sees the
                // click only after it has been handled.
                homeBlockCouponView.onCouponClick(context);
                IndicatorAspect aspect = new IndicatorAspect();
                // The captured arguments are the view, the context and the clicked View, in that
                // order.
                Object[] args = {homeBlockCouponView, context, v};
                CallbackReference reference = new CallbackReference(5);
                reference.args = args;
                reference.name = "_init_$lambda$0";
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
            default: {
                int i = HomeBlockCouponView.FLAG_NONE;
                homeBlockCouponView.onCouponClick(context);
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {homeBlockCouponView, context, v};
                CallbackReference reference = new CallbackReference(6);
                reference.args = args;
                reference.name = "_init_$lambda$1";
                aspect.afterAnonymousClassClick3(reference);
                return;
            }
        }
    }
}
