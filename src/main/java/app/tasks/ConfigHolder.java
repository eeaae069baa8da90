/*
 * Keeps a reference to the feature set from flags.FeatureFlags.defaults, taken when an instance is
 * built, and exposes one static HashSet shared by all instances.
 */
package app.tasks;

import java.util.HashSet;

public final class ConfigHolder {
    public final HashSet defaultFeatures;
    public static final HashSet sharedSet = new HashSet();

    public ConfigHolder() {
        HashSet features = flags.FeatureFlags.defaults.features;

        this.defaultFeatures = features;
    }
}
