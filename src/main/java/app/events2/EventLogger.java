/*
 * Thin wrapper over the Facebook SDK's AppEventsLoggerImpl that forwards events only while the
 * SDK's automatic app-event logging is enabled.
 */
package app.events2;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLoggerImpl;

import android.content.Context;
import android.os.Bundle;

public final class EventLogger {
    public final AppEventsLoggerImpl delegate;

    public EventLogger(Context context) {
        this.delegate = new AppEventsLoggerImpl(context, null, null);
    }

    public EventLogger(Context context, String str) {
        this.delegate = new AppEventsLoggerImpl(context, str, null);
    }

    /**
     * The bundle comes first here but second on the delegate; events are dropped without notice
     * when auto-logging is off.
     */
    public final void logEvent(Bundle bundle, String str) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            this.delegate.logEvent(str, bundle);
        }
    }
}
