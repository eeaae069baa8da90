// Stand-in for Tencent HTTPDNS's worker (shipped R8-renamed as worker.WorkerPool): runs tasks after
// a delay on one background thread; a scheduled task can be cancelled before it runs.
package worker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class WorkerPool {
    public static final WorkerPool instance = new WorkerPool();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "httpdns-worker");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<Runnable, ScheduledFuture<?>> scheduled = new ConcurrentHashMap<>();

    public void schedule(Runnable task, long delayMillis) {
        scheduled.put(task, executor.schedule(() -> {
            scheduled.remove(task);
            task.run();
        }, delayMillis, TimeUnit.MILLISECONDS));
    }

    public void cancel(Runnable task) {
        ScheduledFuture<?> future = scheduled.remove(task);
        if (future != null) {
            future.cancel(false);
        }
    }

    private WorkerPool() {
    }
}
