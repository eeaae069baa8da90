package listeners;

/**
 * The stop notice ActivityLifecycleDispatcher's trace kind queues once per registered
 * LifecycleListener, after telling it onStop. Whatever the stop asks of a listener it does in its
 * own onStop, so the notice has nothing further to deliver.
 */
public final class NotifyTask implements Runnable {
    public static final NotifyTask INSTANCE = new NotifyTask();

    private NotifyTask() {
    }

    @Override
    public void run() {
    }
}
