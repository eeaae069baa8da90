/*
 * Abstract Binder base that implements BinderInterface and holds only a constant FLAG set to 0.
 */
package com.telriren;

import android.os.Binder;

public abstract class IdentifierStub extends Binder implements BinderInterface {
    public static final int FLAG;

    static {
        FLAG = 0;
    }
}
