/*
 * Table from IntervalStatus ordinals to switch case numbers, built once at class init.
 */
package com.ixvelia.network.poller;

/**
 * Maps {@link IntervalStatus} ordinals to switch case indexes.
 */
public abstract class IntervalStatusOrdinals {
    public static final int[] $SwitchMap$com$teo$network$poller$IntervalStatus;

    static {
        // Each case is the ordinal plus one: STATE_ACTIVE goes 0 to 1, STATE_IDLE 1 to 2,
        // STATE_PAUSE 2 to 3. A constant missing at run time leaves its slot at 0.
        int[] map = new int[IntervalStatus.values().length];
        try {
            map[IntervalStatus.STATE_ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[IntervalStatus.STATE_IDLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[IntervalStatus.STATE_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$teo$network$poller$IntervalStatus = map;
    }
}
