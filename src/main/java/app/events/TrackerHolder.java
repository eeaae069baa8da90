/*
 * An AppUtils subclass that keeps one UrlBuilder, fixed at construction.
 */
package app.events;

import app.util.net.AppUtils;

public final class TrackerHolder extends AppUtils {
    public final UrlBuilder tracker;

    public TrackerHolder(UrlBuilder trackerHolder) {
        this.tracker = trackerHolder;
    }
}
