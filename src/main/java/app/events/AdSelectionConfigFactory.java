/*
 * Static one-call wrappers: one returns a fresh ad selection config builder, and the other sets
 * the background activity start mode on the options it is given.
 */
package app.events;

import android.adservices.adselection.AdSelectionConfig;
import android.app.ActivityOptions;

public abstract class AdSelectionConfigFactory {
    public static AdSelectionConfig.Builder newAdSelectionBuilder() {
        return new AdSelectionConfig.Builder();
    }

    public static void setBackgroundStartMode(ActivityOptions options, int mode) {
        options.setPendingIntentBackgroundActivityStartMode(mode);
    }
}
