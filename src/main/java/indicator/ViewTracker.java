package indicator;

import android.view.View;

import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.internal.EventBinding;

/**
 * Logs the app event that a codeless binding names when its view is clicked: the Facebook SDK's
 * own codeless logging (the binding's parameters are read from the views around the clicked one).
 */
public final class ViewTracker {
    public static void logEvent(EventBinding mapping, View hostView, View rootView) {
        CodelessLoggingEventListener.logEvent$facebook_core_release(mapping, rootView, hostView);
    }
}
