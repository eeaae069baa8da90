/*
 * Fans host callbacks out to registered listener lists. Permission, activity-result and back-press
 * callbacks ask each listener in list order and stop at the first that returns true, then report
 * whether any listener handled the call. Pause and visibility changes reach every listener, and
 * hasPendingActions polls all of them. The lists are raw, so each element must be of the type its
 * loop casts to, or a ClassCastException is thrown.
 */
package flutter.plugins;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;
import io.flutter.plugin.platform.q_2;

public final class PluginListenerHub implements RequestPermissionsResultListener, ActivityResultListener {

    /**
     * Insertion-ordered map, so iteration returns plugins in the order they were put.
     */
    public final LinkedHashMap plugins;
    public final ArrayList permissionResultListeners;
    public final ArrayList activityResultListeners;
    public final ArrayList backPressListeners;
    public final ArrayList pauseListeners;
    public final ArrayList visibilityListeners;
    public final ArrayList pendingListeners;
    public final q_2 platformViews;

    public PluginListenerHub() {
        plugins = new LinkedHashMap(0);
        permissionResultListeners = new ArrayList(0);
        activityResultListeners = new ArrayList(0);
        backPressListeners = new ArrayList(0);
        pauseListeners = new ArrayList(0);
        visibilityListeners = new ArrayList(0);
        pendingListeners = new ArrayList(0);
        platformViews = new q_2();
    }

    @Override
    public boolean onRequestPermissionsResult(final int id, final String[] result0, final int[] result1) {
        // First true wins: later listeners are not called for that result, and false comes back
        // only if none handled it or the list is empty.
        final Iterator iterator = permissionResultListeners.iterator();
        boolean result = false;
        while (iterator.hasNext()) {
            if (((RequestPermissionsResultListener) iterator.next()).onRequestPermissionsResult(id, result0, result1)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onActivityResult(final int id, final int result0, final Intent data) {
        boolean result;
        final Iterator iterator = activityResultListeners.iterator();
        result = false;
        while (iterator.hasNext()) {
            if (((ActivityResultListener) iterator.next()).onActivityResult(id, result0, data)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean onBackPressed() {
        final Iterator iterator = backPressListeners.iterator();
        boolean result = false;
        while (iterator.hasNext()) {
            if (((PluginListenerHub) iterator.next()).onBackPressed()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void onPause() {
        // Every listener is called in list order, and an exception from one stops the rest.
        final Iterator iterator = pauseListeners.iterator();
        while (iterator.hasNext()) {
            ((PluginListenerHub) iterator.next()).onPause();
        }
    }

    public boolean hasPendingActions() {
        final Iterator iterator = pendingListeners.iterator();
        boolean result = false;
        while (iterator.hasNext()) {
            // There is no break here, so every listener is asked even after one reports true.
            if (((PluginListenerHub) iterator.next()).hasPendingActions()) {
                result = true;
            }
        }
        return result;
    }

    public void onVisibilityChanged(boolean isVisible) {
        final Iterator iterator = visibilityListeners.iterator();
        while (iterator.hasNext()) {
            ((PluginListenerHub) iterator.next()).onVisibilityChanged(isVisible);
        }
    }

}
