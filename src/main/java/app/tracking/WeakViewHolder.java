/*
 * Holds one view weakly so that it can be hidden later without keeping it alive.
 */
package app.tracking;

import android.view.View;

import java.lang.ref.WeakReference;

public abstract class WeakViewHolder {

    public static WeakReference viewRef = new WeakReference(null);

    public static void hideAndClear() {
        final View view = (View) viewRef.get();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Clearing the reference makes a second call do nothing.
        viewRef.clear();
    }
}
