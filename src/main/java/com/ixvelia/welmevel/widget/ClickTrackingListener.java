/*
 * Sends view clicks to an IndicatorAspect instead of handling them here. Each onClick packs the
 * clicked view, this listener and the method name into a join point and passes it to
 * afterAnonymousClassClick2. The rating bar and image view are kept as public fields, and onClick
 * itself never reads them.
 */
package com.ixvelia.welmevel.widget;

import android.view.View;
import android.widget.ImageView;

import app.aop.ProceedingJoinPointImpl;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class ClickTrackingListener implements View.OnClickListener {
    public final CustomRatingBar ratingBar;
    public final ImageView imageView;

    public ClickTrackingListener(CustomRatingBar ratingBar, ImageView imageView) {
        this.ratingBar = ratingBar;
        this.imageView = imageView;
    }

    // Hands the click over to the indicator aspect as a join point.
    @Override
    public final void onClick(View view) {
        // A new aspect object is built on every click instead of being shared.
        IndicatorAspect aspect = new IndicatorAspect();
        Object[] args = {view};
        ProceedingJoinPointImpl joinPoint = new ProceedingJoinPointImpl(13);
        // Setting this listener as the target lets the advice reach ratingBar and imageView
        // through the public fields.
        joinPoint.target = this;
        joinPoint.args = args;
        joinPoint.name = "onClick";
        aspect.afterAnonymousClassClick2(joinPoint);
    }
}
