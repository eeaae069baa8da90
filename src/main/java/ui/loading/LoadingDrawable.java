/*
 * Draws a spinner of twelve rounded spokes around the centre and turns it in 30-degree steps
 * driven by a ValueAnimator. start registers this object as an update listener and starts the
 * animator. Each update snaps rotationAngle and invalidates, which leads to draw. stop strips
 * every listener and cancels. The spoke path is cached and rebuilt only when the bounds change.
 */
package ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class LoadingDrawable extends BaseLoadingDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public int rotationAngle = 0;
    public Path spokePath;
    public int lastWidth, lastHeight;

    @Override
    public final void draw(Canvas canvas) {
        final Rect r = getBounds();
        final int width = r.width();
        final int height = r.height();

        // Spoke half-thickness, at least 1 px: width 44 gives 2, so the spoke is a capsule
        // spanning x 32 to 44 at mid-height, touching the right edge.
        final float s = Math.max(1, width / 22f);

        final Path path;
        if (lastWidth != width || lastHeight != height) {
            lastWidth = width;
            lastHeight = height;

            path = spokePath;
            path.reset();
            path.addCircle(width - s, height / 2f, s, Path.Direction.CW);
            path.addRect(width - 5 * s, height / 2f - s, width - s, height / 2f + s, Path.Direction.CW);
            path.addCircle(width - 5 * s, height / 2f, s, Path.Direction.CW);
        } else {
            path = spokePath;
        }
        canvas.save();
        canvas.rotate(rotationAngle, width / 2f, height / 2f);
        // Twelve spokes 30 degrees apart. Alpha rises by 17 per spoke, starting at 85 for the
        // first and capped at 255.
        for (int i = 0; i < 12; i++) {
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Rotating before each draw puts the first spoke 30 degrees past rotationAngle and the
            // last at a full turn.
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void start() {
        final ValueAnimator animator = this.animator;
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        final ValueAnimator animator = this.animator;
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // snap the rotation to whole 30-degree steps
        rotationAngle = ((int) animation.getAnimatedValue()) / 30 * 30;
        // The animated value must be an Integer, or the unboxing cast throws. For example, 47
        // gives 47/30*30 = 30.
        invalidateSelf();
    }
}
