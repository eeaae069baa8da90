/*
 * Wrappers for newer PackageManager flag objects and the back-invocation dispatcher. Both flag
 * helpers wrap the value 0, so no optional query flags are set.
 */
package app.events;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {

    public static PackageManager.PackageInfoFlags packageInfoFlagsAll() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlagsAll() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback asBackCallback(Object o) {
        return (OnBackInvokedCallback) o;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher d, OnBackInvokedCallback c) {
        // Overlay priority is dispatched ahead of callbacks registered at default priority.
        d.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, c);
    }

}
