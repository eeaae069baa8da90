package lottie.util;

import android.graphics.PointF;

import java.util.ArrayList;

import app.graphics.filter.KeyPath;

import elements.KeyedElement;

public abstract class MiscUtils {

    public static final PointF ZERO_POINT = new PointF();

    /** Floor modulus of the integer parts of x and y. */
    public static int floorMod(float x, float y) {
        // Casts truncate toward zero, so 2.9 becomes 2; a y below 1 in magnitude gives yInt 0,
        // which throws ArithmeticException.
        int xInt = (int) x;
        int yInt = (int) y;
        int quotient = xInt / yInt;
        // Round the quotient down when the signs differ and there is a remainder
        if ((xInt ^ yInt) < 0 && xInt % yInt != 0) {
            quotient--;
        }
        // The result takes the sign of y, e.g. floorMod(-7, 3) = -7 - 3 * (-3) = 2.
        return xInt - yInt * quotient;
    }

    public static float lerp(float start, float end, float fraction) {
        return unnamed.UtilsKt.lerp(end, start, fraction, start);
    }

    public static float clamp(float value, float min, float max) {
        // If min exceeds max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Adds a copy of keyPath extended by the name of content and resolved to content to accum
     * if currentPartialKeyPath matches that name at depth.
     */
    public static void addKeyPathIfMatches(
            KeyPath currentPartialKeyPath,
            int depth,
            ArrayList accum,
            KeyPath keyPath,
            KeyedElement content) {
        if (currentPartialKeyPath.matches(depth, content.getName())) {
            String name = content.getName();
            KeyPath resolvedKeyPath = new KeyPath(keyPath);
            resolvedKeyPath.keys.add(name);
            KeyPath resolvedWithElement = new KeyPath(resolvedKeyPath);
            resolvedWithElement.resolvedElement = content;
            accum.add(resolvedWithElement);
        }
    }
}
