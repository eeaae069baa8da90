package com.telriren;

/**
 * A collected value of the risk SDK taken from a system service or the context, recomputed by
 * each get.
 */
public interface ValueSupplier2 {
    Object get();
}
