/*
 * Lookup table from each RouterType ordinal to a fixed case number: ACTIVITY 1, ACTION 2, CALL 3.
 * Every other ordinal stays 0.
 */
package urlroute;

import com.qualerel.urlroute.interfaces.router.RouterType;

public abstract class RouterTypeMap {
    /**
     * Sized from the enum at class load, so any ordinal of the runtime RouterType indexes it
     * without going out of bounds.
     */
    public static final int[] pos = new int[RouterType.values().length];

    // Constants missing from the runtime enum are skipped.
    static {
        try {
            pos[RouterType.ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pos[RouterType.ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pos[RouterType.CALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
