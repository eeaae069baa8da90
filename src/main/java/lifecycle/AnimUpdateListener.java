package lifecycle;

import android.app.Activity;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * The activities of the app that are alive, the most recently created first (ActivityStack's
 * record; the activity lifecycle callbacks push and remove them).
 */
public final class AnimUpdateListener {
    public final ConcurrentLinkedDeque<Activity> activities = new ConcurrentLinkedDeque<>();
}
