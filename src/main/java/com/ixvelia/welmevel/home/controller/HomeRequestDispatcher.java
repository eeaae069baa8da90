package com.ixvelia.welmevel.home.controller;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

/**
 * Applies the request setup for one home endpoint, chosen by type at construction.
 */
public final class HomeRequestDispatcher implements Function1 {
    public final int type;

    public HomeRequestDispatcher(int type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        // The argument must be a BodyRequest; anything else throws ClassCastException.
        BodyRequest request = (BodyRequest) obj;
        switch (type) {
            case 0:
                return HomeBannerController$getBannerData$1.applyEmptyJson(request);
            case 1:
                return HomeBlockBusinessEntranceController$getHomeEntrance$1.configureRequest(request);
            case 2:
                return HomeBlockCreditController$getAppIndexPartner$1.configureRequest(request);
            case 3:
                return HomeBlockGCoinsZoneController$fetchGCoinsZoneData$1.applyEmptyJsonBody(request);
            case 4:
                return HomeBlockGreatDealController$getGreatDeal$1.applyEmptyJsonBody(request);
            case 5:
                return HomeBlockHeaderController$getCoinBalance$1.applyEmptyJsonBody(request);
            case 6:
                return HomeBlockHeaderController$getIndexConfig$1.configureRequest(request);
            case 7:
                return HomeBlockHotDealsController$getPopularDealList$1.acceptRequest(request);
            case 8:
                return HomeBlockNavGridController$getHomeEntrance$1.configureRequest(request);
            case 9:
                return HomeBlockNavGridController$getPopupIntercept$1.configureRequest(request);
            // Every type outside 0 to 9, including negative values, lands here with the
            // member-info request.
            default:
                return HomeBlockNewHeaderController$getMemberInfo$1.ignoreRequest(request);
        }
    }
}
