package bridge;

import android.os.Bundle;

import app.link.AnalyticsBootstrap;
import app.link.DeepLink;
import router.RouteMeta;

/**
 * A link together with the route-table entry it names ("project.module"). Route targets,
 * interceptors and the router read the link and the entry through the field names their code
 * uses; each of those names is the same link or the same entry.
 */
public final class ActionData {
    public final DeepLink deepLink;
    public final DeepLink link;
    public final DeepLink request;
    public final DeepLink params;
    public final DeepLink payload;
    public final DeepLink uri;
    public final DeepLink extras;

    /**
     * Null when the table has no route for the link.
     */
    public final RouteMeta route;
    public final RouteMeta meta;
    public final RouteMeta targetInfo;

    public ActionData(DeepLink deepLink) {
        this.deepLink = deepLink;
        this.link = deepLink;
        this.request = deepLink;
        this.params = deepLink;
        this.payload = deepLink;
        this.uri = deepLink;
        this.extras = deepLink;
        RouteMeta found = (RouteMeta) AnalyticsBootstrap.analyticsConfig.get(deepLink.getProject() + "." + deepLink.getModule());
        this.route = found;
        this.meta = found;
        this.targetInfo = found;
    }

    public boolean isResolved() {
        return route != null;
    }

    /**
     * The link's value for key as an int: a number put by the caller or a query value such as
     * "bridgeJumpCode=100". Missing or not a number gives defValue; remove takes the key out of the
     * link's bundle so the target does not see it.
     */
    public int getInt(int defValue, String key, boolean remove) {
        Bundle bundle = deepLink.getBundle();
        Object value = bundle.get(key);
        if (remove) {
            bundle.remove(key);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public int getIntParam(int defValue, String key, boolean remove) {
        return getInt(defValue, key, remove);
    }

    public int getValue(int defValue, String key, boolean remove) {
        return getInt(defValue, key, remove);
    }
}
