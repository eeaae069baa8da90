/*
 * Kotlin one-argument function that fills a BodyRequest's JSON body from the stored index and
 * returns Unit. Mode 0 sends pageType "homePage" with havePopUpWindows set to index, and any other
 * mode sends only pageNo set to index.
 */
package com.ixvelia.welmevel.home.viewmodle;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class HomeInfoIndexedRequestFunction implements Function1 {
    // Selects which request builder is applied: 0 operation info, otherwise staggered info list
    public final int mode;
    /**
     * Written into the body as havePopUpWindows in mode 0 and as pageNo in every other mode.
     */
    public final int index;

    /**
     * Index comes before mode here, the reverse of the field order.
     */
    public HomeInfoIndexedRequestFunction(int index, int mode) {
        this.mode = mode;
        this.index = index;
    }

    /**
     * The argument must be a BodyRequest, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                ((BodyRequest) o).json(MapsKt.mapOf(TuplesKt.to("pageType", "homePage"), TuplesKt.to("havePopUpWindows", index)));
                return Unit.INSTANCE;
            // For example, mode 1 with index 3 gives the body {"pageNo": 3}.
            default:
                ((BodyRequest) o).json(MapsKt.mapOf(TuplesKt.to("pageNo", index)));
                return Unit.INSTANCE;
        }
    }
}
