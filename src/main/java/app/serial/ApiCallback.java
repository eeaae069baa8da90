package app.serial;

import com.ixvelia.network.conventional.ResultCallback;

/**
 * Callback of an enqueued request whose response is converted to the type set on the request:
 * onSuccess(value) or onFail(code, message), on the main thread.
 */
public interface ApiCallback extends ResultCallback {
}
