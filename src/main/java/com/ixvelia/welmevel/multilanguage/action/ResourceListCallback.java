/*
 * Handles the resource list request's result through ApiCallback. On success, the response is cast
 * to ResourceListResBody and passed to the MultiLanguageAction$actEvent$2$2$onSuccess$1 block,
 * which D_2.v receives together with CoroutineDispatchers.io.
 */
package com.ixvelia.welmevel.multilanguage.action;

import app.billing.ImageLoader;

import app.serial.ApiCallback;

import com.ixvelia.welmevel.multilanguage.entity.ResourceListResBody;

import coroutine.CoroutineDispatchers;
import coroutine.DispatcherType;

import java.io.IOException;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;

import okhttp3.Call;
import okhttp3.Response;

public final class ResourceListCallback implements ApiCallback {

    @Override
    public final void onFail(Integer code, String errorMessage) {
    }

    @Override
    public final void onSuccess(Object resp) {
        ResourceListResBody responseBody = (ResourceListResBody) resp;
        DispatcherType dispatcher = M_2.a;
        D_2.v(D_2.a(CoroutineDispatchers.io), null, null, new MultiLanguageAction$actEvent$2$2$onSuccess$1(responseBody, null), 3);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Raw OkHttp failures and responses go to ImageLoader's shared handlers, which receive
        // this callback along with the call.
        ImageLoader.handleFailure(this, call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ImageLoader.handleResponse(this, call, response);
    }
}
