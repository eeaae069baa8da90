/*
 * Runs submitted Runnables one at a time in FIFO order on an ExecutorService: onFrame enqueues a
 * task and schedules a DrainTask, and drain, guarded by an atomic flag, runs one task per call and
 * reschedules itself while work remains.
 */
package app.flutter.messaging;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class QueuedFrameListener implements FrameListener {
    public final AtomicBoolean draining;
    public final ExecutorService executor;
    public final ConcurrentLinkedQueue queue;

    public QueuedFrameListener(ExecutorService executor) {
        this.executor = executor;
        this.queue = new ConcurrentLinkedQueue();
        this.draining = new AtomicBoolean(false);
    }

    @Override
    public final void onFrame(Runnable fVar) {
        this.queue.add(fVar);
        executor.execute(new DrainTask(this, 0));
    }

    // Runs one queued task at a time and reschedules itself while tasks remain.
    public final void drain() {
        Executor executor = this.executor;
        ConcurrentLinkedQueue queue = this.queue;
        AtomicBoolean atomicBoolean = this.draining;
        // A drain that loses this race returns at once; the winning drain re-checks the queue
        // after releasing the flag, so queued work still gets a new DrainTask.
        if (atomicBoolean.compareAndSet(false, true)) {
            try {
                Runnable runnable = (Runnable) queue.poll();
                if (runnable != null) {
                    runnable.run();
                    return;
                }
            } finally {
                // Clearing the flag in finally means a task that throws still releases it and
                // later tasks still get scheduled.
                atomicBoolean.set(false);
                if (!queue.isEmpty()) {
                    executor.execute(new DrainTask(this, 1));
                }
            }
        }
    }

}
