/*
 * Builds a table once, at class initialization, indexed by PageStatus ordinal. Entries 1 to 6 are
 * the case numbers that a switch over PageStatus uses, and any constant not listed keeps 0.
 */
package com.ixvelia.welmevel.order.fragment;

import com.ixvelia.bridgelogger.utils.PageStatus;

/* Maps PageStatus ordinals to the case labels used by switch statements. */
public abstract class PageStatusSwitchMap {
    public static final int[] $SwitchMap$com$teo$bridgelogger$utils$PageStatus;

    static {
        // Sized from values().length so every ordinal present at run time has a slot.
        int[] map = new int[PageStatus.values().length];
        // Each assignment has its own try block. A constant missing from PageStatus at run time
        // then raises NoSuchFieldError that leaves only its slot at 0, and the initializer still
        // completes.
        try {
            map[PageStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageStatus.NO_TRIP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageStatus.NO_RESULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageStatus.SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageStatus.NO_LOGIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teo$bridgelogger$utils$PageStatus = map;
    }
}
