/*
 * Kotlin one-argument function that gives a BodyRequest an empty JSON object as its body and
 * returns Unit. Mode 0, mode 1 and every other mode each make the same call, so the choice of mode
 * does not change the request.
 */
package com.ixvelia.welmevel.home.viewmodle;

import kotlin.Unit;
import org.json.JSONObject;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class HomeInfoRequestFunction implements Function1 {
    // Selects which request builder is applied: 0 coin balance, 1 home entrance, otherwise index config
    public final int mode;

    public HomeInfoRequestFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o) {
        int mode = this.mode;
        // The cast throws ClassCastException if the argument is not a BodyRequest.
        BodyRequest request = (BodyRequest) o;
        switch (mode) {
            case 0:
                // A fresh, empty JSONObject is built on each call, so the body carries no fields.
                request.json(new JSONObject());
                return Unit.INSTANCE;
            case 1:
                request.json(new JSONObject());
                return Unit.INSTANCE;
            // Reached by every mode other than 0 and 1.
            default:
                request.json(new JSONObject());
                return Unit.INSTANCE;
        }
    }
}
