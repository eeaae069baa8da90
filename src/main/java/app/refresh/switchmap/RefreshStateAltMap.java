/*
 * Fills, during class initialisation, an array indexed by RefreshState ordinal with case numbers 1
 * to 5 for PullDownToRefresh, Refreshing, RefreshReleased, None and RefreshFinish; states not
 * listed keep 0, which matches no case.
 */
package app.refresh.switchmap;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class RefreshStateAltMap {
    public static final int[] $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState;

    static {
        // Length comes from the enum loaded at run time, so no ordinal can fall outside the array.
        int[] map = new int[RefreshState.values().length];
        // A NoSuchFieldError for a constant absent at run time is swallowed, skipping only that
        // entry.
        try {
            map[RefreshState.PullDownToRefresh.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.Refreshing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.RefreshReleased.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.RefreshFinish.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState = map;
    }
}
