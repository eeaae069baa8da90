/*
 * Gesture listener whose onStop builds a flow from a GestureFlowBlock and wraps it with a
 * GestureCollectBlock in a SwitchingFlow. That flow is handed, together with a scope obtained from
 * CoroutineScopes, to a flow helper. onStart passes the TimeIntervalCollector's scope to a
 * coroutine helper. The constructor gives a GestureDetectorProvider the context and this listener.
 */
package app.events;

import android.content.Context;
import android.view.GestureDetector;

import com.aldabex.mobile.fortersdk.GestureCollectBlock;
import com.aldabex.mobile.fortersdk.GestureDetectorProvider;
import com.aldabex.mobile.fortersdk.GestureFlowBlock;
import com.aldabex.mobile.fortersdk.GestureScopeContext;

import app.net.ForegroundTracker;

import kotlin.Result;
import kotlin.collections.EmptyList;

/**
 * Gesture listener that launches a flow collection and cancels its collector's coroutine scope.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener implements SignalListener {
    public final MotionEventConfig config;
    public final kotlinx.coroutines.flow.L0_2 events;
    public final TimeIntervalCollector dispatcher;
    public final ForegroundTracker scope;
    public final kotlinx.coroutines.flow.StateFlow stateFlow;
    public final kotlin.f lazyHelper;

    public static final int DEFAULT_STATE = 0;

    public GestureHandler(Context context, MotionEventConfig dataStore, TimeIntervalCollector timeIntervalCollector,
                   kotlinx.coroutines.flow.L0_2 eventFlow) {
        this.scope = ForegroundTracker.INSTANCE;
        this.config = dataStore;
        this.dispatcher = timeIntervalCollector;
        this.events = eventFlow;
        this.lazyHelper = kotlin.h.b(new GestureDetectorProvider(context, this));
        // Starts from EmptyList.INSTANCE.
        this.stateFlow = kotlinx.coroutines.flow.i.c(EmptyList.INSTANCE);
    }

    @Override
    public final void onStart() {
        try {
            // Any Throwable from the call is handed to kotlin.j.a instead of propagating.
            kotlinx.coroutines.D_2.g(this.dispatcher.scope, null);
        } catch (Throwable th) {
            kotlin.j.a(th);
        }
    }

    @Override
    public final void onStop() {
        // New blocks are created on each call, so repeated onStop calls each build their own
        // SwitchingFlow.
        GestureFlowBlock flowBlock = new GestureFlowBlock(this, null);
        kotlinx.coroutines.flow.H0_2 flow = new kotlinx.coroutines.flow.H0_2(flowBlock);
        GestureCollectBlock collectBlock = new GestureCollectBlock(this, null);
        kotlinx.coroutines.flow.i.r(new SwitchingFlow(collectBlock, flow),
                CoroutineScopes.INSTANCE.getScope(kotlinx.coroutines.M_2.a, GestureScopeContext.INSTANCE));
    }
}
