/*
 * Runnable that reports a location request as failed when it runs. It calls
 * SystemEngine.notifyLocationFailed with the text "no location", code 10002, the stored request id
 * and a geocode flag of true. The request id picks which registered listeners the engine answers,
 * so each task must carry the id of the request it stands for. The variant selects a switch
 * branch, but every branch makes the identical call, so its value does not change the outcome.
 */
package com.ixvelia.location;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class LocationTimeoutTask implements Runnable {
    /**
     * Only picks the switch branch in run; values outside 0 to 3 take the default branch.
     */
    public final int variant;
    public final SystemEngine callback;
    /**
     * Key under which the request's listeners were registered with the engine.
     */
    public final int requestId;

    public LocationTimeoutTask(SystemEngine callback, int requestId, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.requestId = requestId;
    }

    // Reports a failed location request; errors thrown by the callback are swallowed.
    @Override
    public final void run() {
        // Each branch copies the fields into locals and makes the same call; changing one branch
        // alone would make the variants behave differently.
        switch (this.variant) {
            case 0: {
                int requestId = this.requestId;
                SystemEngine systemEngine = this.callback;
                try {
                    // The geocode flag is always true here, whatever the original request asked
                    // for.
                    systemEngine.notifyLocationFailed("no location", requestId, 10002, true);
                    return;
                } catch (Throwable e) {
                    // The failure object is built and dropped, so run returns normally even when
                    // the call throws.
                    ResultKt.createFailure(e);
                    return;
                }
            }
            case 1: {
                int requestId = this.requestId;
                SystemEngine systemEngine = this.callback;
                try {
                    systemEngine.notifyLocationFailed("no location", requestId, 10002, true);
                    return;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
            }
            case 2: {
                int requestId = this.requestId;
                SystemEngine systemEngine = this.callback;
                try {
                    systemEngine.notifyLocationFailed("no location", requestId, 10002, true);
                    return;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
            }
            case 3: {
                int requestId = this.requestId;
                SystemEngine systemEngine = this.callback;
                try {
                    systemEngine.notifyLocationFailed("no location", requestId, 10002, true);
                    return;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
            }
            default: {
                int requestId = this.requestId;
                SystemEngine systemEngine = this.callback;
                try {
                    systemEngine.notifyLocationFailed("no location", requestId, 10002, true);
                    return;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
            }
        }
    }
}
