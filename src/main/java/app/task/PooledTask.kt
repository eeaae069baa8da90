/*
 * Five jobs share one Runnable, selected by kind, which each constructor fixes; payload and owner
 * carry that job's inputs. The jobs are: finishing a pending DNS lookup for a session; setting a
 * LinearLayoutCompat's orientation from an IntRef; passing a value to a continuation's D; draining
 * runnables handed out by owner's O; and delivering one queued event to an EventHub. Only kind 3
 * writes payload while running, replacing it with each next runnable.
 */
package app.task

import androidx.appcompat.widget.LinearLayoutCompat
import dispatch.PostQueue
import events.EventHub
import events.PendingEvent
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Z_2
import lookupcallback.LookupNotifier

class PooledTask : Runnable {
    val kind: Int
    var payload: Any?
    val owner: Any?

    constructor(kind: Int, payload: Any?, owner: Any?) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    /**
     * For kind 1 the counter is read when run executes, not now, so later changes to its element
     * still take effect.
     */
    constructor(orientation: LinearLayoutCompat, counter: IntRef, layout: LinearLayoutCompat) {
        this.kind = 1
        this.payload = counter
        this.owner = layout
    }

    /**
     * Each hub task gets its own new PostQueue. An event must be queued on it before run, or run
     * throws.
     */
    constructor(instance: EventHub) {
        this.kind = 4
        this.owner = instance
        this.payload = PostQueue(20)
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                // The lookup runs only while this DnsLookup is still pending for the session. It
                // is removed and reported only once the stat says success or failure; any other
                // outcome leaves it pending.
                val task = this.payload as LookupSession
                val set = task.pendingLookups()
                val dnsLookup = this.owner as DnsLookup
                if (set.contains(dnsLookup)) {
                    val result = dnsLookup.lookup(task.params as LookupParams)
                    if (result.stat.lookupSuccess() || result.stat.lookupFailed()) {
                        set.remove(dnsLookup)
                        LookupNotifier.onLookupDone(task, dnsLookup, result.stat, result.ipSet.ips)
                    }
                }
            }
            1 -> {
                val i = (this.payload as IntRef).element
                val instance: LinearLayoutCompat = this.owner as LinearLayoutCompat
                // An element of 2 selects vertical (1); any other value selects horizontal (0).
                if (i == 2) {
                    instance.setOrientation(1)
                } else {
                    instance.setOrientation(0)
                }
            }
            2 -> {
                val continuation = this.owner as kotlinx.coroutines.CancellableContinuation
                val value = this.payload as Z_2
                continuation.D(value)
            }
            3 -> {
                try {
                    // Runs payload, then keeps asking owner's O for the next runnable until it
                    // returns null. A throwable from one task is passed to D_2.r with an empty
                    // context, and the loop carries on.
                    var count = 0
                    while (true) {
                        try {
                            (this.payload as Runnable).run()
                        } catch (e: Throwable) {
                            D_2.r(EmptyCoroutineContext, e)
                        }
                        val next: Runnable? = (this.owner as kotlinx.coroutines.internal.g).O()
                        if (next == null) {
                            return
                        }
                        this.payload = next
                        // Yields the thread back to the dispatcher after every 16 tasks.
                        if (++count >= 16) {
                            // Once 16 tasks have run, if b_2.l agrees, this task is handed to
                            // b_2.k and run returns. count is never reset, so the check repeats
                            // after every later task.
                            val dispatcher = this.owner as kotlinx.coroutines.internal.g
                            if (kotlinx.coroutines.internal.b_2.l(dispatcher.b, dispatcher)) {
                                kotlinx.coroutines.internal.b_2.k(dispatcher.b, dispatcher, this)
                                return
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // If the loop itself throws, owner's g counter is decremented under the lock
                    // on f and the throwable is rethrown.
                    val dispatcher = this.owner as kotlinx.coroutines.internal.g
                    synchronized(dispatcher.f) {
                        kotlinx.coroutines.internal.g.g.decrementAndGet(dispatcher)
                    }
                    throw e
                }
            }
            else -> {
                val k = this.payload as PostQueue
                val instance2 = this.owner as EventHub
                // Each run delivers exactly one event; an empty queue throws
                // IllegalStateException.
                val h: PendingEvent? = k.poll()
                if (h == null) {
                    throw IllegalStateException("No pending post available")
                } else {
                    instance2.deliver(h)
                    return
                }
            }
        }
    }

    /**
     * Kind 3 starts with the given runnable as payload and owner as its source of further
     * runnables.
     */
    constructor(instance: kotlinx.coroutines.internal.g, runnable: Runnable) {
        this.kind = 3
        this.owner = instance
        this.payload = runnable
    }
}
