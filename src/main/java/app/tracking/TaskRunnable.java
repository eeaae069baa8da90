/*
 * Runs a no-argument task in one of two ways chosen by mode: mode 0 invokes it directly, and any
 * other mode passes it to Interval.invokeTask.
 */
package app.tracking;

import com.ixvelia.network.poller.Interval;

import functional.types.NoArgFunction;

import kotlin.Result;
import kotlin.ResultKt;

public final class TaskRunnable implements Runnable {

    public final int mode;
    public final NoArgFunction task;

    public TaskRunnable(int mode, NoArgFunction task) {
        this.mode = mode;
        this.task = task;
    }

    public final void run() {
        switch (mode) {
        case 0: {
            NoArgFunction noArgFunction = this.task;
            Object result;
            try {
                // Any Throwable from the task, Errors included, is caught and only its stack trace
                // is printed, so the thread running this is not ended by it.
                result = noArgFunction.invoke();
            }
            catch (Throwable exception) {
                result = ResultKt.createFailure(exception);
            }
            Throwable exception = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
            if (exception != null) {
                exception.printStackTrace();
            }
            return;
        }

        default: {
            Interval.invokeTask(this.task);
            return;
        }
    }

    }
}
