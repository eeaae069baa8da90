package com.ixvelia.network.poller;

import functional.types.NoArgFunction;

/**
 * The network module's poller. Only the member the built code calls is here: the tick body that
 * app.tracking.TaskRunnable (mode 1) posts, which runs the poller's task on the thread it is
 * posted to. A task that fails throws to that thread's caller (mode 0 is the guarded one).
 */
public final class Interval {

    private Interval() {
    }

    public static Object invokeTask(NoArgFunction task) {
        return task.invoke();
    }
}
