package com.telriren;

import android.os.IInterface;

/** A remote service interface the SDK talks to through its binder. */
public interface IBinderWrapper extends IRemoteService {
}
