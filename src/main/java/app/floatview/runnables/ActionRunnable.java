/*
 * Runs one deferred action chosen by an integer code, handing each the stored target and boolean
 * flag. Code 0 refreshes a floating magnet view's horizontal limit and parent height from its
 * current parent, then moves the view to its current edge. Codes 1 to 3 pass the target to static
 * helpers of camera, audio and view classes, and any other code refreshes the position of a second
 * floating view class.
 */
package app.floatview.runnables;

import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.AudioStreamImpl;

import com.google.android.material.internal.ViewUtils;
import com.ixvelia.debugplugin.ui.floatview.FloatingMagnetView;

/**
 * Posts one of several deferred actions, chosen by {@code action}, that take a target and a flag.
 */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final boolean flag;
    public final Object target;

    public ActionRunnable(Object obj, int i, boolean z) {
        this.action = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.flag;
        Object obj = this.target;
        // Each case casts the target to the type it expects, so an action code paired with a
        // target of another type fails with ClassCastException when run.
        switch (this.action) {
            case 0: {
                int i = FloatingMagnetView.NONE;
                FloatingMagnetView view = (FloatingMagnetView) obj;
                ViewGroup parent = (ViewGroup) view.getParent();
                // Refresh the movement bounds from the parent before snapping to an edge
                if (parent != null) {
                    // The largest x that keeps the view inside its parent; for example, a
                    // 1080-pixel-wide parent and a 200-pixel view give 880.
                    view.maxX = parent.getWidth() - view.getWidth();
                    view.parentHeight = parent.getHeight();
                }
                view.moveToEdge(view.currentEdge, z);
                return;
            }
            case 1:
                Camera2CameraControl.e((Camera2CameraControl) obj, z);
                return;
            case 2:
                AudioStreamImpl.a((AudioStream.AudioStreamCallback) obj, z);
                return;
            case 3:
                ViewUtils.a((View) obj, z);
                return;
            // Every code other than 0 to 3, negatives included, lands here.
            default:
                com.ixvelia.welmevel.i18nImmersive.floatview.FloatingMagnetView.refreshPosition(
                        (com.ixvelia.welmevel.i18nImmersive.floatview.FloatingMagnetView) obj, z);
                return;
        }
    }
}
