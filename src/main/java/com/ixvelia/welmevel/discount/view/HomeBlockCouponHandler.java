/*
 * Function1 callback for HomeBlockCouponView whose branch is chosen by classId. Case 0 receives a
 * loaded ExclusiveOfferListEntity.BodyEntity and binds it, or hides the view when it is null. Case
 * 1 forwards a string to showToastAndRefresh, and any other id forwards it to showErrorAndRefresh.
 * Each branch returns Unit.
 */
package com.ixvelia.welmevel.discount.view;

import android.view.View;
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeBlockCouponHandler implements Function1 {
    public final int classId;
    public final HomeBlockCouponView homeBlockCouponView;

    public HomeBlockCouponHandler(HomeBlockCouponView view, int i) {
        this.classId = i;
        this.homeBlockCouponView = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object info) {
        Unit unit = Unit.INSTANCE;
        HomeBlockCouponView homeBlockCouponView = this.homeBlockCouponView;
        switch (this.classId) {
            case 0:
                ExclusiveOfferListEntity.BodyEntity bodyEntity = (ExclusiveOfferListEntity.BodyEntity) info;
                int i = HomeBlockCouponView.FLAG_NONE;
                // A null body means there is no offer data, so the block is removed from layout
                // with GONE instead of being bound.
                if (bodyEntity == null) {
                    homeBlockCouponView.setVisibility(View.GONE);
                    return unit;
                }
                homeBlockCouponView.setEntity(bodyEntity);
                return unit;
            case 1:
                HomeBlockCouponView.showToastAndRefresh(homeBlockCouponView, (String) info);
                return unit;
            default:
                HomeBlockCouponView.showErrorAndRefresh(homeBlockCouponView, (String) info);
                return unit;
        }
    }
}
