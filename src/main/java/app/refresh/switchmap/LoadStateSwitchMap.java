/*
 * Builds, once at class initialisation, a lookup from RefreshState ordinal to case numbers 1 to 5
 * for PullUpToLoad, Loading, LoadFinish, RefreshFinish and None, so a switch can index it by
 * ordinal; every other state reads 0.
 */
package app.refresh.switchmap;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum is a valid index.
        int[] map = new int[RefreshState.values().length];
        // Each entry has its own try, so a constant missing from the loaded enum only leaves its
        // slot 0.
        try {
            map[RefreshState.PullUpToLoad.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.Loading.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.LoadFinish.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.RefreshFinish.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshState.None.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState = map;
    }
}
