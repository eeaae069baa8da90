/*
 * Builds two ordinal-to-case tables at class initialization. One covers TravelPageState with cases
 * 1 to 5, and the other covers TravelFragment.RecommendedHotelScene with cases 1 and 2. Constants
 * that are not listed map to 0, which a switch treats as matching no case label.
 */
package com.ixvelia.welmevel.order.travel.fragment;

import com.ixvelia.welmevel.order.travel.entity.TravelPageState;

/* Maps TravelPageState and RecommendedHotelScene ordinals to the case labels used by switch statements. */
public abstract class TravelStateSwitchMap {
    public static final int[] $SwitchMap$com$teo$welmevel$order$travel$entity$TravelPageState;
    public static final int[] $SwitchMap$com$teo$welmevel$order$travel$fragment$TravelFragment$RecommendedHotelScene;

    static {
        // Sized from values().length, so any constant added later gets a slot holding 0 until it
        // is listed here.
        int[] stateMap = new int[TravelPageState.values().length];
        // Per-constant try blocks mean a constant absent at run time leaves just its own slot at 0
        // instead of aborting initialization.
        try {
            stateMap[TravelPageState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[TravelPageState.CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[TravelPageState.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[TravelPageState.NO_LOGIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[TravelPageState.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Both tables are final statics set in this initializer, so class initialization finishes
        // them before any switch can read either.
        $SwitchMap$com$teo$welmevel$order$travel$entity$TravelPageState = stateMap;
        // RecommendedHotelScene is nested in TravelFragment, so building this table needs that
        // enum loadable.
        int[] sceneMap = new int[TravelFragment.RecommendedHotelScene.values().length];
        try {
            sceneMap[TravelFragment.RecommendedHotelScene.NO_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sceneMap[TravelFragment.RecommendedHotelScene.EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teo$welmevel$order$travel$fragment$TravelFragment$RecommendedHotelScene = sceneMap;
    }
}
