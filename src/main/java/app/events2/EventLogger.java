package app.events2;

import app.account.AccountUtils;
import app.account.ConfigGate;

import android.content.Context;
import android.os.Bundle;

public final class EventLogger {
    public final EventLoggerImpl delegate;

    public EventLogger(Context context) {
        this.delegate = new EventLoggerImpl(context, null);
    }

    public EventLogger(Context context, String str) {
        this.delegate = new EventLoggerImpl(context, str);
    }

    public final void logEvent(Bundle bundle, String str) {
        AccountUtils accountUtils = AccountUtils.instance;
        // While the gate is off, events are dropped, not queued.
        if (ConfigGate.isEnabled()) {
            this.delegate.logEvent(bundle, str);
        }
    }
}
