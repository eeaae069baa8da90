/*
 * Eases a floating magnet view toward targetX and targetY on the main thread. Each run moves the
 * view a fraction of the remaining gap and reposts itself until 400 ms after startTime. Callers
 * set startTime and the targets before the first post.
 */
package app.floatview.runnables;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixvelia.debugplugin.ui.floatview.FloatingMagnetView;

public final class MagnetSnapAnimator implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FloatingMagnetView magnetView;
    public long startTime;
    public float targetX;
    public float targetY;

    public MagnetSnapAnimator(FloatingMagnetView magnetView) {
        this.magnetView = magnetView;
    }

    @Override
    public final void run() {
        FloatingMagnetView floatingMagnetView = this.magnetView;
        // If the view's root is detached, the animation stops without reposting.
        if (floatingMagnetView.getRootView() == null || floatingMagnetView.getRootView().getParent() == null) {
            return;
        }
        // Fraction of the 400 ms run that has elapsed: at 200 ms it is 0.5, so that frame covers
        // half the remaining gap, and from 1.0 on the view lands exactly on the target and is not
        // reposted.
        float currentTimeMillis = ((float) (System.currentTimeMillis() - this.startTime)) / 400.0f;
        float min = Math.min(1.0f, currentTimeMillis);
        float x = (this.targetX - floatingMagnetView.getX()) * min;
        float y = (this.targetY - floatingMagnetView.getY()) * min;
        int i = FloatingMagnetView.NONE;
        floatingMagnetView.setX(floatingMagnetView.getX() + x);
        floatingMagnetView.setY(floatingMagnetView.getY() + y);
        if (currentTimeMillis < 1.0f) {
            this.handler.post(this);
        }
    }
}
