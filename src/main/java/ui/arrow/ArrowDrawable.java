/*
 * Draws a filled downward arrow with the base paint. The tip sits at bottom centre, the wings
 * reach the side edges at mid-height, and a shaft runs up to the top edge. The path is rebuilt
 * only when the bounds size changes.
 */
package ui.arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import ui.loading.BaseLoadingDrawable;

public final class ArrowDrawable extends BaseLoadingDrawable {
    public final Path arrowPath = new Path();
    public int lastWidth = 0, lastHeight = 0;

    public ArrowDrawable() {
        super();
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width(), height = bounds.height();

        final Path arrowPath = this.arrowPath;
        if (lastWidth != width || lastHeight != height) {
            // Shaft width is width*30/225 in integer math, so 225 gives 30 and 100 gives 13. f is
            // that width times 1/√2, which gives the 45-degree wing edge.
            final int arrowHeight = width * 30 / 225;
            arrowPath.reset();
            final float f = arrowHeight * 0.707106781f;
            arrowPath.moveTo(width / 2f, height);
            arrowPath.lineTo(0, height / 2f);
            arrowPath.lineTo(f, height / 2f - f);
            arrowPath.lineTo(width / 2f - arrowHeight / 2f, height - arrowHeight / 0.707106781f - arrowHeight / 2f);
            arrowPath.lineTo(width / 2f - arrowHeight / 2f, 0);
            arrowPath.lineTo(width / 2f + arrowHeight / 2f, 0);
            arrowPath.lineTo(width / 2f + arrowHeight / 2f, height - arrowHeight / 0.707106781f - arrowHeight / 2f);
            arrowPath.lineTo(width - f, height / 2f - f);
            arrowPath.lineTo(width, height / 2f);
            arrowPath.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(arrowPath, paint);
    }
}
