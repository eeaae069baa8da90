/*
 * Fills an order BodyRequest's JSON body by kind and returns Unit. Kinds 0 and 1 send an empty
 * object. Kind 2 sends plat 20000 with notPersonalConfig false, and any other kind sends plat
 * 20000 with from 22.
 */
package com.ixvelia.welmevel.order.viewmodel;

import com.ixvelia.network.request.BodyRequest;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderRequestFunction implements Function1 {
    public final int kind;

    public OrderRequestFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every case casts the argument, so any non-BodyRequest argument throws ClassCastException
        // whatever the kind.
        switch (this.kind) {
            case 0:
                BodyRequest bodyRequest = (BodyRequest) obj;
                // A new empty map is created per call, so no body map is shared between requests.
                bodyRequest.json(new HashMap<String, Object>());
                return Unit.INSTANCE;
            case 1:
                BodyRequest bodyRequest2 = (BodyRequest) obj;
                bodyRequest2.json(new HashMap<String, Object>());
                return Unit.INSTANCE;
            case 2:
                BodyRequest bodyRequest3 = (BodyRequest) obj;
                // HashMap keeps no key order, so nothing here fixes the order of fields in the
                // body.
                Map<String, Object> info = new HashMap<>();
                info.put("plat", 20000);
                info.put("notPersonalConfig", false);
                bodyRequest3.json(info);
                return Unit.INSTANCE;
            default:
                BodyRequest bodyRequest4 = (BodyRequest) obj;
                // Shares plat with case 2 but replaces notPersonalConfig with from, so the two
                // request bodies differ only in that second field.
                Map<String, Object> save = new HashMap<>();
                save.put("plat", 20000);
                save.put("from", 22);
                bodyRequest4.json(save);
                return Unit.INSTANCE;
        }
    }
}
