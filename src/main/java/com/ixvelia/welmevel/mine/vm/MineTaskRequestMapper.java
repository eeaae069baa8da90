/*
 * Configures a BodyRequest by index. Case 0 sets the request's JSON body to the JSONArray held in
 * arg. Any other index passes arg, as a String, and the request to
 * TaskOperationPostKt.taskOperationRequest.
 */
package com.ixvelia.welmevel.mine.vm;

import com.ixvelia.network.request.BodyRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

// {1: MineViewModel$taskOperation$1.configureTaskRequest, 0: MineViewModel$fetchMenuList$1.configureMenuListRequest}
public final class MineTaskRequestMapper implements Function1 {
    public final int index;
    public final Object arg;

    /**
     * arg must match index, a JSONArray for 0 and a String otherwise, or invoke throws
     * ClassCastException.
     */
    public MineTaskRequestMapper(Object arg, int index) {
        this.index = index;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object request) {
        switch (this.index) {
            case 0 -> ((BodyRequest) request).json((JSONArray) this.arg);
            default -> TaskOperationPostKt.taskOperationRequest((String) this.arg, (BodyRequest) request);
        }
        return Unit.INSTANCE;
    }
}
