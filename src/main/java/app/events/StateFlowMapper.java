/*
 * Collects a state flow through one of two wrapper collectors picked by kind. It passes on the
 * suspended marker and turns any finished result into Unit.
 */
package app.events;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateFlowMapper implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.E0_2 source;

    /**
     * The source is stored under the E0_2 field type and cast back to StateFlow on each collect.
     */
    public StateFlowMapper(kotlinx.coroutines.flow.StateFlow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                StateCollector wrapped = new StateCollector(collector);
                Object collect = ((kotlinx.coroutines.flow.StateFlow) this.source).collect(wrapped, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
            // Every kind other than 0, negatives included, uses StateValueCollector.
            default: {
                StateValueCollector wrapped = new StateValueCollector(collector);
                Object collect = ((kotlinx.coroutines.flow.StateFlow) this.source).collect(wrapped, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
        }
    }
}
