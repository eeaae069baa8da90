package com.ixvelia.welmevel.home.viewmodle;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class HomeInfoIndexedRequestFunction implements Function1 {
    // Selects which request builder is applied: 0 operation info, otherwise staggered info list
    public final int mode;
    public final int index;

    /**
     * Index comes before mode here, unlike the other listeners, so swapped arguments change which
     * builder runs.
     */
    public HomeInfoIndexedRequestFunction(int index, int mode) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        // Every mode except 0 builds the staggered list request, passing the same index.
        switch (mode) {
            case 0:
                return HomeInfoViewModel$getOperationInfo$1.applyPopupJson(index, (BodyRequest) o);
            default:
                return HomeInfoViewModel$getStaggeredInfoList$1.applyPageJson(index, (BodyRequest) o);
        }
    }
}
