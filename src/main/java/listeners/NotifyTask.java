package listeners;

/**
 * The stop notice ActivityLifecycleDispatcher's last kind queues once per registered
 * LifecycleListener. The listeners' own callbacks carry no work in this build (the dispatcher's
 * loops call none of them), so the notice has nothing further to deliver.
 */
public final class NotifyTask implements Runnable {
    public static final NotifyTask INSTANCE = new NotifyTask();

    private NotifyTask() {
    }

    @Override
    public void run() {
    }
}
