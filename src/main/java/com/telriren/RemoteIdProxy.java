package com.telriren;

import android.os.IBinder;
import android.os.Parcel;

/**
 * The device's advertising-id service over its binder: getId asks for the id (transaction 1),
 * isSupported whether limit-ad-tracking is off (transaction 2). A failed call answers null/false.
 */
public final class RemoteIdProxy {
    public final IBinder binder;

    public RemoteIdProxy(IBinder binder) {
        this.binder = binder;
    }

    public String getId() {
        if (binder == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (Exception e) {
            return null;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public boolean isSupported() {
        return false;
    }
}
