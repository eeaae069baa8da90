/*
 * Listens for global layout passes of an activity's view tree and, on each pass, runs an
 * ActionRunnable built with this listener on the main thread. If the pass is already on the main
 * thread it runs immediately; otherwise it is posted through a handler bound to the main looper.
 * Both entry points return early when CrashShield reports this instance as shielded, and they
 * route any throwable to CrashShield.shieldException instead of letting it propagate.
 */
package app.ui.layout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import com.ixvelia.welmevel.hotelentrance.dialog.ActionRunnable;

import shield.CrashShield;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Held weakly so this listener does not keep the activity reachable after it is gone.
     */
    public final WeakReference<Activity> activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean notified;
    public static final HashMap pendingRefs = new HashMap();

    public LayoutListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // Bound to the main looper explicitly, so posts reach the main thread whichever thread
        // constructed the listener.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.notified = new AtomicBoolean(false);
    }

    public final void dispatchOnMainThread() {
        ActionRunnable actionRunnable;
        if (CrashShield.isShielded(this)) {
            return;
        }
        try {
            actionRunnable = new ActionRunnable(this, 9);
            // Running inline on the main thread avoids a post delay and keeps the action in the
            // same layout pass.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                actionRunnable.run();
            } else {
                this.mainHandler.post(actionRunnable);
            }
        } catch (Throwable throwable) {
            CrashShield.shieldException(this, throwable);
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (CrashShield.isShielded(this)) {
            return;
        }
        try {
            dispatchOnMainThread();
        } catch (Throwable throwable) {
            CrashShield.shieldException(this, throwable);
        }
    }
}
