/*
 * Switches a DisplayMonitor's registration with its DisplayManager: onStop registers it and
 * onStart unregisters it. Both steps do nothing when the manager is null and swallow any
 * Throwable.
 */
package app.events;

import android.hardware.display.DisplayManager;

/**
 * Adds and removes a {@link DisplayMonitor} as a display listener.
 */
public final class DisplayRegistrar implements SignalListener {
    public final DisplayMonitor monitor;

    public DisplayRegistrar(DisplayMonitor displayMonitor) {
        this.monitor = displayMonitor;
    }

    @Override
    public final void onStart() {
        final DisplayMonitor displayMonitor = this.monitor;
        try {
            final DisplayManager displayManager = displayMonitor.displayManager;
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(displayMonitor);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onStop() {
        final DisplayMonitor displayMonitor = this.monitor;
        try {
            final DisplayManager displayManager = displayMonitor.displayManager;
            if (displayManager != null) {
                // Callbacks are delivered on the monitor's handler, which is bound to the main
                // looper.
                displayManager.registerDisplayListener(displayMonitor, displayMonitor.handler);
            }
        } catch (Throwable th) {
        }
    }
}
