package lifecycle;

import android.app.Activity;

import java.util.ArrayDeque;

/**
 * Holds the created, not yet destroyed activities, the newest first.
 */
public final class AnimUpdateListener {
    public final ArrayDeque<Activity> activities = new ArrayDeque<>();
}
