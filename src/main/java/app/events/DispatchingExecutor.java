/*
 * Routes each task by a mode fixed at construction: 0 goes to D5_2.a, 1 to the main thread and 2
 * to the disk-IO pool, the last two through ArchTaskExecutor.
 */
package app.events;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.aldabex.mobile.fortersdk.D5_2;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final int mode;

    public DispatchingExecutor(int i) {
        this.mode = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                D5_2.a(runnable);
                return;
            case 1:
                ArchTaskExecutor.getInstance().postToMainThread(runnable);
                return;
            case 2:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            // Any other mode runs the task at once on the calling thread.
            default:
                runnable.run();
                return;
        }
    }
}
