/*
 * Maps each ActivityLifecycleState ordinal to a switch case number: ON_RESUMED to 1, ON_PAUSED to
 * 2, and every other state to 0.
 */
package app.events;

import com.aldabex.mobile.common.ActivityLifecycleState;

// Ordinal lookup table for switches over ActivityLifecycleState.
public abstract class LifecycleStateMap {
    public static final int[] $SwitchMap$com$aldabex$mobile$common$ActivityLifecycleState;

    static {
        int[] map = new int[ActivityLifecycleState.values().length];
        try {
            // Each entry is guarded by NoSuchFieldError, so the table still builds when a constant
            // is absent at run time.
            map[ActivityLifecycleState.ON_RESUMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityLifecycleState.ON_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$aldabex$mobile$common$ActivityLifecycleState = map;
    }
}
