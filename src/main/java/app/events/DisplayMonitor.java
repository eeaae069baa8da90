/*
 * Turns display added, changed and removed callbacks into events queued on the shared controller,
 * but only for the kinds named in the JSON array given at construction. Display details are looked
 * up lazily by id and cached. The handler it creates on the main looper is the one
 * DisplayRegistrar registers it with. Every callback swallows all Throwables, so a failure never
 * reaches the display framework.
 */
package app.events;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Display;

import java.lang.reflect.Field;

import org.json.JSONArray;

public final class DisplayMonitor implements DisplayManager.DisplayListener {
    /**
     * Per-display records keyed by id; an entry is added on first lookup and removed when its
     * display is removed.
     */
    public final SparseArray<DisplayInfo> displayInfos = new SparseArray<>();
    public final DisplayManager displayManager;
    public final Handler handler;
    /**
     * Each flag is set when its word appears in the constructor array; unknown words are ignored,
     * and all three stay false for an empty array.
     */
    public boolean notifyAdded = false;
    public boolean notifyRemoved = false;
    public boolean notifyChanged = false;

    public DisplayMonitor(Context context, JSONArray targetStates) {
        // May be null, in which case lookups yield only the id and registration is skipped.
        this.displayManager = (DisplayManager) DeviceInfoUtils.getSystemServiceOf(context, "display", DisplayManager.class);
        this.handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < targetStates.length(); i++) {
            String str = targetStates.optString(i);
            if ("added".equals(str)) {
                this.notifyAdded = true;
            } else if ("removed".equals(str)) {
                this.notifyRemoved = true;
            } else if ("changed".equals(str)) {
                this.notifyChanged = true;
            }
        }
    }

    /**
     * Returns the cached record, or builds one from the live Display and caches it, so later
     * events for the id carry the details captured at first lookup.
     */
    public final DisplayInfo getDisplayInfo(int id) {
        SparseArray<DisplayInfo> sparseArray = this.displayInfos;
        DisplayInfo displayInfo = (DisplayInfo) sparseArray.get(id);
        if (displayInfo != null) {
            return displayInfo;
        }
        DisplayInfo info = new DisplayInfo(id);
        if (this.displayManager != null) {
            Display display = this.displayManager.getDisplay(id);
            // A display the manager no longer knows still gets a record holding just its id, and
            // that record is cached.
            if (display != null) {
                info.name = display.getName();
                // The owner package is only reachable through a hidden field
                try {
                    Field fieldOwner = Display.class.getDeclaredField("mOwnerPackageName");
                    fieldOwner.setAccessible(true);
                    Object owner = fieldOwner.get(display);
                    if (owner instanceof String) {
                        info.ownerPackage = (String) owner;
                    }
                } catch (Throwable th) {
                }
            }
        }
        sparseArray.put(id, info);
        return info;
    }

    @Override
    public final void onDisplayAdded(int movement) {
        try {
            // Id 0 (Display.DEFAULT_DISPLAY) is ignored in all three callbacks.
            if (this.notifyAdded && movement != 0) {
                DisplayInfo info = getDisplayInfo(movement);
                SdkController sdkController = SdkController.INSTANCE;
                // The record is cached even when the controller is not ready; the event is
                // dropped, but the lookup is not repeated.
                if (!sdkController.isReady()) {
                    return;
                }
                sdkController.queueEvent(new TrackOrDisplayEvent("ADDED", info));
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onDisplayChanged(int movement) {
        try {
            if (this.notifyChanged && movement != 0) {
                DisplayInfo info = getDisplayInfo(movement);
                SdkController sdkController = SdkController.INSTANCE;
                if (!sdkController.isReady()) {
                    return;
                }
                sdkController.queueEvent(new TrackOrDisplayEvent("CHANGED", info));
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onDisplayRemoved(int movement) {
        try {
            if (this.notifyRemoved && movement != 0) {
                DisplayInfo info = getDisplayInfo(movement);
                // The record is fetched before removal so the REMOVED event still carries its
                // details; on a cache miss it is built now, when the manager may no longer know
                // the display.
                this.displayInfos.remove(movement);
                SdkController sdkController = SdkController.INSTANCE;
                if (!sdkController.isReady()) {
                    return;
                }
                sdkController.queueEvent(new TrackOrDisplayEvent("REMOVED", info));
            }
        } catch (Throwable th) {
        }
    }
}
