package com.ixvelia.welmevel.mine.vm;

import com.ixvelia.network.request.BodyRequest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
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
        // request must be a BodyRequest, or the cast throws ClassCastException.
        // Each configurer fills the body as MineViewModel's request of that name does; those
        // with an empty block leave the request as it is.
        BodyRequest body = (BodyRequest) request;
        switch (index) {
            case 0 -> {
                // bindEmailInfo
                body.json(Collections.singletonMap("personalCenter", true));
            }
            case 1, 2, 3, 4, 5 -> {
                // fetchBalance, fetchCoin, fetchCoupon, fetchUserInfo, memberOperation
            }
            case 6 -> {
                // showConfig
                body.json();
            }
            case 7 -> {
                // subscribeInfo
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("plat", 20000);
                info.put("notPersonalConfig", true);
                body.json(info);
            }
            // This case catches 8 and any negative or out-of-range index.
            default -> {
                SubscribeSavePostKt.subscribeSaveRequest(body);
            }
        }
        return Unit.INSTANCE;
    }
}
