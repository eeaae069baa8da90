/*
 * Reads the engine class's static currentActivity field by reflection on each call; nothing is
 * cached.
 */
package activity;

import android.app.Activity;

import log.Logger;

public final class UnityActivityProvider extends ActivityProvider {
    public static Class unityPlayerClass;

    static {
        try {
            unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
        } catch (Throwable t) {
            unityPlayerClass = null;
        }
    }

    @Override
    public final Activity getActivity() {
        Activity activity;
        try {
            // Any failure, including a null class or a non-Activity value, is logged and gives
            // null.
            activity = (Activity) unityPlayerClass.getField("currentActivity").get(null);
        } catch (Throwable e) {
            Logger.log(3, e, "Get Activity failed");
            activity = null;
        }
        return activity;
    }
}
