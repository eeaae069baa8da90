/*
 * Click listener for one hot deal entry. Both types report a daily promotion click with the deal's
 * priority, config id and jump URL, route to that jump URL from the deals view's context, and then
 * pass the deal, the view and the clicked view to IndicatorAspect. Type 0 sends 2 as the fourth
 * report argument and join point kind 5; any other type sends 3 and kind 6.
 */
package com.ixvelia.welmevel.home.view;

import com.ixvelia.welmevel.home.view.pro.HomeBlockHotDealsProView;

import android.view.View;

import app.tracking.HomepageReporter;

import com.ixvelia.welmevel.home.entity.PopularDealListEntity;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import java.util.concurrent.ExecutorService;

import kotlin.reflect.full.a_2;

public final class HotDealClickListener implements View.OnClickListener {
    public final int type;
    public final HomeBlockHotDealsProView view;
    public final PopularDealListEntity.PopularDealInfo info;

    @Override
    public final void onClick(View v) {
        // Only getContext is used from the deals view, so a plain View reference is enough here.
        View hotDealsView = this.view;
        PopularDealListEntity.PopularDealInfo dealInfo = this.info;
        switch (this.type) {
            case 0: {
                ExecutorService executorService = HomepageReporter.reportExecutor;
                // The report call comes first, so it is made even if routing then throws.
                HomepageReporter.reportDailyPromotionClick(dealInfo.getPriority(), dealInfo.getConfigId(), dealInfo.getJumpUrl(), 2, 0);
                a_2.U(dealInfo.getJumpUrl()).routeFromContext(hotDealsView.getContext());
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {dealInfo, hotDealsView, v};
                TrackedClickCallback joinPoint = new TrackedClickCallback(5);
                joinPoint.args = args;
                joinPoint.name = "setData$lambda$7$lambda$3$lambda$2";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
            default: {
                ExecutorService executorService = HomepageReporter.reportExecutor;
                HomepageReporter.reportDailyPromotionClick(dealInfo.getPriority(), dealInfo.getConfigId(), dealInfo.getJumpUrl(), 3, 0);
                a_2.U(dealInfo.getJumpUrl()).routeFromContext(hotDealsView.getContext());
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {dealInfo, hotDealsView, v};
                TrackedClickCallback joinPoint = new TrackedClickCallback(6);
                joinPoint.args = args;
                joinPoint.name = "setData$lambda$7$lambda$6$lambda$5";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
        }
    }

    /**
     * The parameter order differs from the field order: deal first, then view, then type.
     */
    public HotDealClickListener(PopularDealListEntity.PopularDealInfo popularDealInfo, HomeBlockHotDealsProView homeBlockHotDealsView, int i) {
        this.type = i;
        this.info = popularDealInfo;
        this.view = homeBlockHotDealsView;
    }
}
