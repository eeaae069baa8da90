/*
 * Splits a rule's key overrides into two name lists by their flag, and answers whether an event
 * type is allowed.
 */
package app.events;

import java.util.ArrayList;

/** Filter for event types based on configuration. */
public final class EventFilter {
    public final ArrayList eventNames = new ArrayList<>();
    public final ArrayList eventTypes = new ArrayList<>();

    public EventFilter(FeatureRule featureRule) {
        // A null rule, or a rule whose type is not event in any letter case, leaves both lists
        // empty, so every type is allowed.
        if (featureRule != null && featureRule.featureType.equalsIgnoreCase("event")) {
            for (StringPair entry : featureRule.keysOverride) {
                if (DeviceInfoUtils.isFlagSet(entry.second)) {
                    eventTypes.add(entry.first);
                } else {
                    eventNames.add(entry.first);
                }
            }
        }
    }

    /**
     * Only eventNames is consulted here.
     */
    public final boolean isAllowedEvent(String eventType) {
        return !eventNames.contains(eventType);
    }
}
