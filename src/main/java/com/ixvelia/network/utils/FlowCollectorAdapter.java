/*
 * Adapts a three-argument function into a flow collector: each emitted value is passed to the
 * action together with the stored scope and the continuation.
 */
package com.ixvelia.network.utils;

import functional.types.ThreeArgFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands every emitted value, together with the scope, to the action.
 */
public final class FlowCollectorAdapter implements FlowCollector {

    public final ThreeArgFunction action;
    public final CoroutineScope scope;

    public FlowCollectorAdapter(ThreeArgFunction action, CoroutineScope scope) {
        this.action = action;
        this.scope = scope;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = null;
        // Passing the suspension marker back lets the collecting coroutine suspend; any other
        // result is dropped, and Unit signals that the emit completed.
        if ((result = action.invoke(scope, value, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        else return Unit.INSTANCE;
    }
}
