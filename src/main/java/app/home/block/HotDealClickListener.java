/*
 * Handles taps on a hot-deal entry: it reports a daily-promotion click, routes to the deal's jump
 * URL from the deal view's context, and then reports the tap to the indicator aspect. Both modes
 * follow this order and differ only in the code passed to the reporter and in the id and name
 * given to the aspect.
 */
package app.home.block;

import android.view.View;

import app.click.BindLambdaInfo;
import app.tracking.HomepageReporter;

import com.ixvelia.welmevel.home.entity.PopularDealListEntity;
import com.ixvelia.welmevel.home.view.pro.HomeBlockHotDealsProView;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import kotlin.reflect.full.a_2;

public final class HotDealClickListener implements View.OnClickListener {

    public final int mode;
    public final PopularDealListEntity.PopularDealInfo dealInfo;
    public final HomeBlockHotDealsProView dealView;

    public HotDealClickListener(PopularDealListEntity.PopularDealInfo dealInfo, HomeBlockHotDealsProView dealView, int mode) {
        this.mode = mode;
        this.dealInfo = dealInfo;
        this.dealView = dealView;
    }

    public final void onClick(View view) {
        HomeBlockHotDealsProView dealView = this.dealView;
        PopularDealListEntity.PopularDealInfo info = this.dealInfo;
        // The reporter runs before routing, so the click is logged before navigation starts; mode
        // 0 sends 2 as the fourth argument with id 28, and every other mode sends 3 with id 29.
        switch (mode) {
            case 0:
                HomepageReporter.reportDailyPromotionClick(info.getPriority(), info.getConfigId(), info.getJumpUrl(), 2, 0);
                a_2.U(info.getJumpUrl()).routeFromContext(dealView.getContext());
                IndicatorAspect aspect = new IndicatorAspect();
                // The aspect receives the deal info, the deal view and the clicked view, in that
                // order.
                Object[] args = new Object[]{info, dealView, view};
                BindLambdaInfo callInfo = new BindLambdaInfo(28);
                callInfo.args = args;
                callInfo.name = "setData$lambda$7$lambda$3$lambda$2";
                aspect.afterAnonymousClassClick3(callInfo);
                return;
            default:
                HomepageReporter.reportDailyPromotionClick(info.getPriority(), info.getConfigId(), info.getJumpUrl(), 3, 0);
                a_2.U(info.getJumpUrl()).routeFromContext(dealView.getContext());
                aspect = new IndicatorAspect();
                args = new Object[]{info, dealView, view};
                callInfo = new BindLambdaInfo(29);
                callInfo.args = args;
                callInfo.name = "setData$lambda$7$lambda$6$lambda$5";
                aspect.afterAnonymousClassClick3(callInfo);
        }
    }
}
