/*
 * Defers a response, result or failure to the matching EmailBind notifier, so the call runs
 * wherever this Runnable is posted; kind picks the notifier and payload is its argument.
 */
package com.ixvelia.welmevel.login.route;

import callback.ActionCall;

import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final ActionCall callback;
    public final Object payload;

    public CallbackRunnable(ActionCall actionCall, Object obj, int i) {
        this.kind = i;
        this.callback = actionCall;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JSONObject jSONObject;
        ActionCall actionCall = this.callback;
        Object obj = this.payload;
        // Kinds 0 and 1 cast payload to JSONObject, and any other kind casts it to Throwable, so a
        // payload of the wrong type throws ClassCastException when run.
        switch (this.kind) {
            case 0:
                jSONObject = (JSONObject) obj;
                EmailBind.notifyResponse(actionCall, jSONObject);
                return;
            case 1:
                jSONObject = (JSONObject) obj;
                EmailBind.notifyResult(actionCall, jSONObject);
                return;
            default:
                EmailBind.notifyFailure(actionCall, (Throwable) obj);
                return;
        }
    }
}
