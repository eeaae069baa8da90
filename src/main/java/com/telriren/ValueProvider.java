package com.telriren;

/**
 * One collected value of the risk SDK (a device, app or environment signal), recomputed by each
 * get.
 */
public interface ValueProvider {
    Object get();
}
