/*
 * Wraps a source object as a Flow whose collect behaviour is chosen by mode. Mode 0 treats the
 * source as a Flow and collects it through a NonExpiryKeysCollector that wraps the downstream
 * collector. Any other mode casts the source to SharingCommand and emits it to the collector as a
 * single value.
 */
package com.ixvelia.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharingCommand;

public final class FlowWrapper implements Flow {

    public final int mode;
    public final Object source;

    public FlowWrapper(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                NonExpiryKeysCollector expiryKeyFilter = new NonExpiryKeysCollector(collector);
                final Object result = ((Flow) source).collect(expiryKeyFilter, continuation);
                // The suspension marker is passed back unchanged so the caller suspends; any
                // completed result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                final Object result = collector.emit((SharingCommand) source, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }

    }
}
