/*
 * Calls the engine class's static Get method by reflection on every call, with no caching.
 */
package activity;

import android.app.Activity;

import log.Logger;

public final class UE4ActivityProvider extends ActivityProvider {
    public static Class gameActivityClass;

    static {
        try {
            gameActivityClass = Class.forName("com.epicgames.ue4.GameActivity");
        } catch (Throwable t) {
            gameActivityClass = null;
        }
    }

    @Override
    public final Activity getActivity() {
        Activity activity;
        try {
            // A missing class, a missing method or a non-Activity result throws here, is logged at
            // level 3, and yields null.
            activity = (Activity) gameActivityClass.getMethod("Get").invoke(null);
        } catch (Throwable e) {
            Logger.log(3, e, "Get Activity failed");
            activity = null;
        }
        return activity;
    }
}
