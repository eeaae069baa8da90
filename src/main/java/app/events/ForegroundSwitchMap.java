/*
 * Maps each ForegroundState ordinal to a switch label: 1 for foreground, 2 for background, 0 for
 * anything else. A missing constant is caught, so its slot just stays 0.
 */
package app.events;

import com.aldabex.mobile.common.ForegroundState;

public abstract class ForegroundSwitchMap {
    public static final int[] $SwitchMap$com$aldabex$mobile$common$ForegroundState;

    static {
        int[] enumMap = new int[ForegroundState.values().length];
        try {
            enumMap[ForegroundState.ON_FOREGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            enumMap[ForegroundState.ON_BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$aldabex$mobile$common$ForegroundState = enumMap;
    }
}
