/*
 * Provides path and canvas helpers for drawing. trimPath cuts a path down to a fractional window,
 * getScale measures how much a matrix scales, getDensity caches the system display density, and
 * closeQuietly ignores checked failures on close. trimPath and getScale take their scratch
 * PathMeasure, Path and float[] objects from the TempObjectLocal fields instead of allocating new
 * ones.
 */
package lottie.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import java.io.Closeable;

public abstract class Utils {
    public static final TempObjectLocal pathMeasureLocal;
    public static final TempObjectLocal pathsByThreadLocal;
    public static final TempObjectLocal pathsByThreadLocal2;
    public static final TempObjectLocal floatsThreadLocal;
    public static final float HALF_SQRT2;
    /**
     * Cached display density, where -1 means it has not been read yet; see getDensity.
     */
    public static float maxScale;

    static {
        pathMeasureLocal = new TempObjectLocal(0);
        pathsByThreadLocal = new TempObjectLocal(1);
        pathsByThreadLocal2 = new TempObjectLocal(2);
        floatsThreadLocal = new TempObjectLocal(3);
        // sqrt(2)/2 is about 0.7071, so the point (HALF_SQRT2, HALF_SQRT2) lies at distance 1 from
        // the origin.
        HALF_SQRT2 = (float) (Math.sqrt(2.0) / 2.0);
        maxScale = -1.0f;
    }

    /**
     * Trims startPath to the part between startD and endD, given as fractions of its length and
     * shifted by offset.
     */
    public static void trimPath(
            Path startPath, float startD, float endD, float offset) {
        PathMeasure pathMeasure = (PathMeasure) pathMeasureLocal.get();
        Path path1 = (Path) pathsByThreadLocal.get();
        Path path2 = (Path) pathsByThreadLocal2.get();

        // forceClosed false measures the path as drawn, without adding a closing segment.
        pathMeasure.setPath(startPath, false);

        float length = pathMeasure.getLength();

        // A start of 1 with an end of 0 leaves the path unchanged.
        if (startD == 1f && endD == 0f) {
            com.airbnb.lottie.c_2.a();
            return;
        }

        if (length < 1f || floatEquals(endD - startD, 1f, 0.01)) {
            // If the start/end points are very close to covering the entire path, don't touch it.
            com.airbnb.lottie.c_2.a();
            return;
        }

        // Offset shifts both ends by the same fraction of the length, and min/max keep the window
        // ascending even when startD > endD. For example, length 100, startD 0.2, endD 0.6 and
        // offset 0.9 give 110 and 150.
        float start = (length * startD);
        float end = (length * endD);
        float newStart = (Math.min(start, end) + (length * offset));
        float newEnd = Math.max(start, end) + (length * offset);
        // When both ends lie past the end of the path, both wrap back; the example's 110 and 150
        // become 10 and 50.
        if (newStart >= length && newEnd >= length) {
            newStart = (MiscUtils.floorMod(newStart, length));
            newEnd = (MiscUtils.floorMod(newEnd, length));
        }
        // A negative start wraps into range; for example, -30 on length 100 becomes 70.
        if (newStart < 0) {
            newStart = (MiscUtils.floorMod(newStart, length));
        }
        if (newEnd < 0) {
            newEnd = (MiscUtils.floorMod(newEnd, length));
        }
        // Equal ends after wrapping leave nothing to draw, so the path is cleared.
        if (newStart == newEnd) {
            startPath.reset();
            com.airbnb.lottie.c_2.a();
            return;
        }
        // A window that crosses the path's end, such as start 70 and end 20, is expressed with a
        // negative start, here -30 to 20.
        if (newStart >= newEnd) {
            newStart -= length;
        }

        path1.reset();
        // PathMeasure clamps distances outside 0..length, so -30 to 20 yields the segment 0 to 20.
        pathMeasure.getSegment(newStart, newEnd, path1, true);

        // The wrapped remainder is added as a second contour. Past the end it covers 0 to newEnd %
        // length; before the start it covers newStart + length to length, which is 70 to 100 in
        // the example.
        if (newEnd > length) {
            path2.reset();
            pathMeasure.getSegment(0, newEnd % length, path2, true);
            path1.addPath(path2);
        } else if (newStart < 0) {
            path2.reset();
            pathMeasure.getSegment(newStart + length, length, path2, true);
            path1.addPath(path2);
        }
        // The result is copied into startPath, so the caller's path changes in place.
        startPath.set(path1);

        com.airbnb.lottie.c_2.a();
    }

    /**
     * A null argument is ignored. RuntimeExceptions from close are rethrown, and only checked
     * exceptions are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean floatEquals(float lhs, float rhs, double maxDiff) {
        // The difference must be strictly below maxDiff for the values to count as equal.
        return Math.abs(lhs - rhs) < maxDiff;
    }

    public static float getDensity() {
        // The system density is read once and stored in maxScale for all later calls.
        if (maxScale == -1f) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            maxScale = metrics.density;
        }
        return maxScale;
    }

    /**
     * Returns how much the matrix scales a diagonal vector of unit length.
     */
    public static float getScale(Matrix matrix) {
        float[] points = (float[]) floatsThreadLocal.get();
        points[0] = 0f;
        points[1] = 0f;
        points[2] = HALF_SQRT2;
        points[3] = HALF_SQRT2;
        // mapPoints transforms both points in place. The result is the length of the mapped unit
        // diagonal; for example, a uniform scale of 2 gives 2, and a pure translation gives 1.
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static void saveLayer(Canvas canvas, RectF rect, Paint paint) {
        // Pushes an offscreen layer, which the caller must balance with a matching restore.
        canvas.saveLayer(rect, paint);
        com.airbnb.lottie.c_2.a();
    }
}
