/*
 * Gets the Activity from an engine's static getContext method by reflection and caches it once
 * found.
 */
package activity;

import android.app.Activity;
import android.content.Context;

import log.Logger;

public final class CocosActivityProvider extends ActivityProvider {
    /**
     * Null when loading failed; getActivity's reflective call then throws and is logged.
     */
    public static Class cocosActivityClass;

    static {
        try {
            cocosActivityClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
        } catch (Throwable t) {
            cocosActivityClass = null;
        }
    }

    public Activity activity = null;

    @Override
    public final Activity getActivity() {
        // Cache hit. A non-Activity context is never cached, so the lookup retries on the next
        // call.
        if (activity != null) {
            return activity;
        }

        try {
            Context context = (Context) cocosActivityClass.getMethod("getContext").invoke(null);
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        } catch (Throwable e) {
            Logger.log(3, e, "Get Activity failed");
        }

        return activity;
    }
}
