/*
 * Finds the app's current Activity through whichever game engine runtime is on the classpath.
 * Class loading picks one provider once and stores it in provider. Callers then use
 * provider.getActivity(), which on this base class returns null.
 */
package activity;

import android.app.Activity;

public class ActivityProvider {
    /**
     * Never null after class init; it holds the base class when no engine class loaded.
     */
    public static final ActivityProvider provider;

    // Picks the first engine whose activity class could be loaded, else a provider that returns null.
    static {
        ActivityProvider selected = null;
        if (CocosActivityProvider.cocosActivityClass != null) {
            selected = new CocosActivityProvider();
        }
        if (selected == null) {
            if (UnityActivityProvider.unityPlayerClass != null) {
                selected = new UnityActivityProvider();
            }
            if (selected == null) {
                if (UE4ActivityProvider.gameActivityClass != null) {
                    selected = new UE4ActivityProvider();
                }
                if (selected == null) {
                    selected = new ActivityProvider();
                }
            }
        }
        provider = selected;
    }

    public ActivityProvider() {
    }

    public Activity getActivity() {
        return null;
    }
}
