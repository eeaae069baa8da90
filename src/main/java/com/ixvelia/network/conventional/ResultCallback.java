package com.ixvelia.network.conventional;

import com.ixvelia.network.callback.ResponseDelivery;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface ResultCallback extends Callback {
    void onSuccess(Object result);

    /**
     * errorCode is a boxed Integer, so implementations must handle null.
     */
    void onFail(Integer errorCode, String errorMsg);

    /**
     * Converts the response to the type set on the request and reports it on the main thread.
     */
    @Override
    default void onResponse(Call call, Response response) {
        ResponseDelivery.deliver(response, data -> { onSuccess(data); return kotlin.Unit.INSTANCE; },
                (code, msg) -> { onFail(code, msg); return kotlin.Unit.INSTANCE; });
    }

    @Override
    default void onFailure(Call call, IOException e) {
        ResponseDelivery.fail(e, (code, msg) -> { onFail(code, msg); return kotlin.Unit.INSTANCE; });
    }
}
