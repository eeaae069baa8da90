/*
 * Wraps one captured value and an integer kind as a Kotlin one-argument function that configures a
 * BodyRequest, sending it to one of three request-configuring helpers chosen by kind and returning
 * that helper's result.
 */
package com.ixvelia.welmevel.flightentrance.vm;

import com.ixvelia.network.request.BodyRequest;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Selects which request configuration to apply by kind
public final class FlightRequestFunction implements Function1 {
    public final int kind;
    public final Object captured;

    public FlightRequestFunction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 need captured to be a JSONObject; any other kind takes the default branch
        // and needs a Map, or the cast throws.
        switch (kind) {
            case 0:
                return FlightViewModel$getBannerList$1.configureRequest((JSONObject) captured, (BodyRequest) obj);
            case 1:
                return FlightViewModel$reportSearchInfo$1.configureRequest((JSONObject) captured, (BodyRequest) obj);
            default:
                return FlightViewModel$getRecommendFlight$1.configureRequest((Map) captured, (BodyRequest) obj);
        }
    }
}
