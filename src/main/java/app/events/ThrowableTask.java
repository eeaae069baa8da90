/*
 * When invoked, wraps the captured timestamp and stack trace in a StackTraceEvent, queues it on
 * the controller and returns null.
 */
package app.events;

import functional.types.NoArgFunction;

/**
 * Queues a stack trace event with the controller.
 */
public final class ThrowableTask implements NoArgFunction {
    public final SdkController owner;
    public final long timestamp;
    /**
     * Stored as given; the event is built only when invoke runs.
     */
    public final StackTraceElement[] stackTrace;

    public ThrowableTask(SdkController sdkController, long j, StackTraceElement[] stackTraceElementArr) {
        this.owner = sdkController;
        this.timestamp = j;
        this.stackTrace = stackTraceElementArr;
    }

    @Override
    public final Object invoke() {
        SdkController sdkController = this.owner;

        // queue the event
        sdkController.queueEvent(new StackTraceEvent(this.timestamp, this.stackTrace));
        return null;
    }
}
