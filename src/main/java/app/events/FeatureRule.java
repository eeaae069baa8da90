/*
 * Reads a feature rule from JSON. featureName must exist but is discarded. A missing or mistyped
 * field stops parsing, which leaves that field and all later ones null.
 */
package app.events;

import org.json.JSONObject;

public final class FeatureRule {
    public String featureType = null;
    public String priority = null;
    public StringPair[] keysOverride = null;

    public FeatureRule(JSONObject obj) {
        try {
            obj.getString("featureName");
            this.featureType = obj.getString("featureType");
            this.priority = obj.getString("priority");
            this.keysOverride = DeviceInfoUtils.parseConfigEntries(obj.getJSONObject("keysOverride"));
        } catch (Throwable t) {
        }
    }
}
