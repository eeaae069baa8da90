package com.ixvelia.network.poller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import functional.types.NoArgFunction

/**
 * The network module's poller. This tree calls only its lifecycle binding and its main-thread task
 * runner (no caller here starts a poller): a poller bound to a lifecycle is cancelled, back to
 * idle, once that lifecycle reaches the given event.
 */
class Interval {
    var state = IntervalStatus.STATE_IDLE
        private set

    /** Stops the poller for good; it does not report finishing. */
    fun cancel() {
        state = IntervalStatus.STATE_IDLE
    }

    companion object {
        /**
         * Binds [interval] to [owner]'s lifecycle: it is cancelled when the lifecycle reaches
         * [event].
         */
        @JvmStatic
        fun handleEvent(event: Lifecycle.Event, interval: Interval, owner: LifecycleOwner): Any? {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == event) interval.cancel() })
            return Unit
        }

        /** Runs a task the poller posted to the main thread. */
        @JvmStatic
        fun invokeTask(task: NoArgFunction) {
            task.invoke()
        }
    }
}
