package com.ixvelia.welmevel.mine.vm;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

// {4: MineViewModel$fetchUserInfo$1.applyRequest, 6: MineViewModel$showConfig$1.applyRequest, 0: MineViewModel$bindEmailInfo$1.configureRequest, 3: MineViewModel$fetchCoupon$1.configureCouponRequest, 7: MineViewModel$subscribeInfo$1.configureRequest, 5: MineViewModel$memberOperation$1.applyRequest, 8: MineViewModel$subscribeSave$1.configureRequest, 2: MineViewModel$fetchCoin$1.configureCoinRequest, 1: MineViewModel$fetchBalance$1.configureRequest}
public final class MineRequestDispatcher implements Function1 {
    /**
     * Selects the request configurer. Values 0 to 7 each pick one. Every other value, not only 8,
     * falls to subscribeSave.
     */
    public final int index;

    public MineRequestDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object request) {
        // request must be a BodyRequest, or the cast throws ClassCastException. The configurer's
        // return value is passed back unchanged.
        switch (index) {
            case 0 -> {
                return MineViewModel$bindEmailInfo$1.configureRequest((BodyRequest) request);
            }
            case 1 -> {
                return MineViewModel$fetchBalance$1.configureRequest((BodyRequest) request);
            }
            case 2 -> {
                return MineViewModel$fetchCoin$1.configureCoinRequest((BodyRequest) request);
            }
            case 3 -> {
                return MineViewModel$fetchCoupon$1.configureCouponRequest((BodyRequest) request);
            }
            case 4 -> {
                return MineViewModel$fetchUserInfo$1.applyRequest((BodyRequest) request);
            }
            case 5 -> {
                return MineViewModel$memberOperation$1.applyRequest((BodyRequest) request);
            }
            case 6 -> {
                return MineViewModel$showConfig$1.applyRequest((BodyRequest) request);
            }
            case 7 -> {
                return MineViewModel$subscribeInfo$1.configureRequest((BodyRequest) request);
            }
            // This case catches 8 and any negative or out-of-range index.
            default -> {
                return MineViewModel$subscribeSave$1.configureRequest((BodyRequest) request);
            }
        }
    }
}
