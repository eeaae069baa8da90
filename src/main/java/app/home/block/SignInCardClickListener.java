/*
 * Forwards a tap on a sign-in card to the G-coins zone view's item handler and then reports it to
 * the indicator aspect. Mode 0, mode 1 and any other value all run the same two steps; they differ
 * only in the BindLambdaInfo id (21, 22 or 23) and in the lambda name recorded.
 */
package app.home.block;

import android.view.View;

import app.click.BindLambdaInfo;

import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem;
import com.ixvelia.welmevel.home.view.pro.HomeBlockGCoinsZoneProView;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class SignInCardClickListener implements View.OnClickListener {

    public final int mode;
    public final HomeBlockGCoinsZoneProView zoneView;
    public final GCoinsZoneCategoryItem item;

    public SignInCardClickListener(HomeBlockGCoinsZoneProView zoneView, GCoinsZoneCategoryItem item, int mode) {
        this.mode = mode;
        this.zoneView = zoneView;
        this.item = item;
    }

    public final void onClick(View view) {
        HomeBlockGCoinsZoneProView zone = this.zoneView;
        GCoinsZoneCategoryItem item = this.item;
        switch (mode) {
            case 0:
                // The item handler runs before the report, so the aspect is told only of clicks
                // whose handler returned without throwing.
                zone.onItemClick(item);
                IndicatorAspect aspect = new IndicatorAspect();
                // The arguments go to the aspect as zone view, item and clicked view, in that
                // order.
                Object[] args = new Object[]{zone, item, view};
                BindLambdaInfo callInfo = new BindLambdaInfo(21);
                callInfo.args = args;
                callInfo.name = "updateSignInCard$lambda$3";
                aspect.afterAnonymousClassClick3(callInfo);
                return;
            case 1:
                zone.onItemClick(item);
                aspect = new IndicatorAspect();
                args = new Object[]{zone, item, view};
                callInfo = new BindLambdaInfo(22);
                callInfo.args = args;
                callInfo.name = "updateSignInCard$lambda$4";
                aspect.afterAnonymousClassClick3(callInfo);
                return;
            default:
                zone.onItemClick(item);
                aspect = new IndicatorAspect();
                args = new Object[]{zone, item, view};
                callInfo = new BindLambdaInfo(23);
                callInfo.args = args;
                callInfo.name = "updateSignInCard$lambda$5";
                aspect.afterAnonymousClassClick3(callInfo);
        }
    }
}
