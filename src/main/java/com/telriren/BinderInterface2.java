package com.telriren;

import android.os.IInterface;

/**
 * Marker interface that extends IInterface and declares no members of its own.
 */
public interface BinderInterface2 extends IInterface {
}
