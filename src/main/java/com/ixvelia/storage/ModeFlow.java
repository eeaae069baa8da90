/*
 * Wraps a source Flow and, on each collect, picks a wrapper for the downstream collector by mode:
 * NonExpiryKeysCollector for 0, p0_2 for any other value. The source is collected through that
 * wrapper, and a COROUTINE_SUSPENDED marker is passed up unchanged so the caller's coroutine
 * suspends and later resumes; otherwise Unit is returned.
 */
package com.ixvelia.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.p0_2;

public final class ModeFlow implements Flow {
    public final int mode;
    public final Flow source;

    public ModeFlow(Flow source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            // Java matches case 0 even though default is written first, so every mode except 0
            // lands here, for example 1 or -1.
            default:
                p0_2 wrappedCollector = new p0_2(collector);
                Object intrinsic = source.collect(wrappedCollector, continuation);
                // Replacing the marker with Unit here would tell the caller that collection had
                // already finished.
                if (intrinsic == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return intrinsic;
                }
                return Unit.INSTANCE;
            case 0:
                NonExpiryKeysCollector keysCollector = new NonExpiryKeysCollector(collector);
                Object intrinsic2 = source.collect(keysCollector, continuation);
                if (intrinsic2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return intrinsic2;
                }
                return Unit.INSTANCE;
        }
    }
}
