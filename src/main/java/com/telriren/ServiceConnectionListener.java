package com.telriren;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The connection of a bound-service collector: a connected binder goes to the collector. */
public final class ServiceConnectionListener implements ServiceConnection {
    public final BoundServiceConnector collector;

    public ServiceConnectionListener(BoundServiceConnector collector) {
        this.collector = collector;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        new ConnectionNotifier(this, name, binder).run();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
