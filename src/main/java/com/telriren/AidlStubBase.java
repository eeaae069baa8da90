/*
 * Abstract Binder base that also implements AidlInterface; its only own member is a constant FLAG
 * set to 0.
 */
package com.telriren;

import android.os.Binder;

public abstract class AidlStubBase extends Binder implements AidlInterface {
    public static final int FLAG;

    static {
        FLAG = 0;
    }
}
