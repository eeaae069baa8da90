/*
 * Runnable that reports a failed location request back to a SystemEngine for one request id. The
 * kind chosen at construction picks a switch branch, but every branch, default included, makes the
 * same notifyLocationFailed call with the message "no location", code 10002 and a true flag. Any
 * throwable raised by the callback is caught inside run, so whatever executes this task never sees
 * it.
 */
package com.ixvelia.location;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class LocationFailureTask implements Runnable {

    public final int kind;

    /**
     * The third argument is stored as kind; 0 to 3 have their own branch and any other value falls
     * to default, with identical effect.
     */
    public LocationFailureTask(SystemEngine callback, int requestId, int spstr) {
        kind = spstr;
        this.callback = callback;
        this.requestId = requestId;
    }

    public final SystemEngine callback;

    public final int requestId;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final int path = requestId;
                final SystemEngine callback = this.callback;
                try {
                    callback.notifyLocationFailed("no location", path, 10002, true);
                } catch (Throwable e) {
                    // The failure Result is created but neither kept nor rethrown, so the
                    // exception stops here.
                    ResultKt.createFailure(e);
                }
                break;
            }
            case 1: {
                final int requestId_ = requestId;
                final SystemEngine callback = this.callback;
                try {
                    callback.notifyLocationFailed("no location", requestId_, 10002, true);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                break;
            }
            case 2: {
                final SystemEngine callback = this.callback;
                final int requestId_ = this.requestId;
                try {
                    callback.notifyLocationFailed("no location", requestId_, 10002, true);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                break;
            }
            case 3: {
                int requestId_ = requestId;
                SystemEngine callback = this.callback;
                try {
                    callback.notifyLocationFailed("no location", requestId_, 10002, true);
                    Unit unit2 = Unit.INSTANCE;
                } catch (Throwable th2) {
                    ResultKt.createFailure(th2);
                }
                break;
            }
            default: {
                int requestId_ = requestId;
                SystemEngine callback = this.callback;
                try {
                    callback.notifyLocationFailed("no location", requestId_, 10002, true);
                    Unit unit3 = Unit.INSTANCE;
                } catch (Throwable th3) {
                    ResultKt.createFailure(th3);
                }
            }
        }
    }
}
