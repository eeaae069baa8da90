/*
 * Parses a JSON array of feature rules and classifies its global configuration into a status code.
 * It also hands out a tracker config that is merged with the array's key overrides once and then
 * cached.
 */
package app.events;

import app.config.TrackerConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigParser {
    public TrackerConfig featureConfig = null;
    public TrackerConfig fallbackConfig = null;
    /**
     * Stays 4 for the no-argument constructor, or when the string does not parse as a JSON array.
     */
    public int status = 4;
    public JSONArray configArray = null;
    public boolean loaded = false;

    public ConfigParser() {}

    public ConfigParser(String configStr) {
        try {
            this.configArray = new JSONArray(configStr);
            FeatureRule globalConfig = findFeature("globalConfiguration");
            // Status becomes 3 when no globalConfiguration entry exists, 1 when that entry's
            // priority passes isFlagSet, and 2 otherwise.
            if (globalConfig == null) {
                this.status = 3;
            } else if (DeviceInfoUtils.isFlagSet(globalConfig.priority)) {
                this.status = 1;
            } else {
                this.status = 2;
            }
        } catch (Throwable t) {
        }
    }

    public final FeatureRule findFeature(String name) {
        JSONArray configArray = this.configArray;
        if (configArray == null) return null;
        JSONObject found = DeviceInfoUtils.findFeatureObject(configArray, name);
        if (found == null) return null;
        return new FeatureRule(found);
    }

    public final synchronized TrackerConfig resolveConfig() {
        if (this.loaded) return this.featureConfig;
        TrackerConfig trackerConfig = this.featureConfig;
        // The first call with a feature config merges it, caches the result in fallbackConfig and
        // clears featureConfig, so later calls return the cache. With neither config set, the
        // result is null.
        if (trackerConfig != null && this.fallbackConfig == null) {
            TrackerConfig merged = DeviceInfoUtils.applyKeysOverride(trackerConfig, this.configArray);
            this.fallbackConfig = merged;
            this.featureConfig = null;
            return merged;
        }
        return this.fallbackConfig;
    }

    /** The largest event envelope the SDK sends, in UTF-8 bytes (AldabexEvent.validate). */
    public final long maxPayloadBytes() {
        // 512 times 1024 gives 524,288 bytes.
        return 512L * 1024L;
    }
}
