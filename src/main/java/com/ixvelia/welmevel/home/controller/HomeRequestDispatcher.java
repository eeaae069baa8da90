/*
 * Fills a network request body as a one-argument callback, choosing the body by an integer code
 * set at construction. Code 0 sends an empty JSON array, and codes 1, 3, 4, 5, 6 and 8 each send
 * an empty JSON object. Code 2 sends a two-entry map. Codes 7 and 9, and any code not listed,
 * leave the request untouched. Every branch returns Unit.
 */
package com.ixvelia.welmevel.home.controller;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import org.json.JSONArray;
import org.json.JSONObject;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class HomeRequestDispatcher implements Function1 {
    public final int type;

    public HomeRequestDispatcher(int type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        // The argument is cast before the switch, so anything other than a BodyRequest or null
        // throws ClassCastException, even for codes that set no body.
        BodyRequest request = (BodyRequest) obj;
        switch (type) {
            case 0:
                request.json(new JSONArray());
                return Unit.INSTANCE;
            case 1:
                request.json(new JSONObject());
                return Unit.INSTANCE;
            case 2:
                request.json(MapsKt.mapOf(TuplesKt.to("type", 0), TuplesKt.to("pageIndex", "responsive-index")));
                return Unit.INSTANCE;
            case 3:
                request.json(new JSONObject());
                return Unit.INSTANCE;
            case 4:
                request.json(new JSONObject());
                return Unit.INSTANCE;
            case 5:
                request.json(new JSONObject());
                return Unit.INSTANCE;
            case 6:
                request.json(new JSONObject());
                return Unit.INSTANCE;
            case 7:
                // the popular deals are asked for without a body
                return Unit.INSTANCE;
            case 8:
                request.json(new JSONObject());
                return Unit.INSTANCE;
            case 9:
                // the popup intercept list is asked for without a body
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
