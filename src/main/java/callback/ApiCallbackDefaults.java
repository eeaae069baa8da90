package callback;

import com.ixvelia.network.callback.ResponseDelivery;
import com.ixvelia.network.conventional.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The default okhttp callbacks of an ApiCallback, for implementations that name them: the response
 * converted to the type set on the request goes to onSuccess, any failure to onFail, on the main
 * thread.
 */
public final class ApiCallbackDefaults {
    private ApiCallbackDefaults() {
    }

    public static void onResponse(ResultCallback callback, Call call, Response response) {
        ResponseDelivery.deliver(response, data -> {
            callback.onSuccess(data);
            return kotlin.Unit.INSTANCE;
        }, (code, msg) -> {
            callback.onFail(code, msg);
            return kotlin.Unit.INSTANCE;
        });
    }

    public static void onFailure(ResultCallback callback, Call call, IOException e) {
        ResponseDelivery.fail(e, (code, msg) -> {
            callback.onFail(code, msg);
            return kotlin.Unit.INSTANCE;
        });
    }
}
