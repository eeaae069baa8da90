/*
 * Collects a shared source through one of three wrapper collectors picked by kind: 0 for
 * SharedValueCollector, 1 for SharedEventCollector, and anything else for SharedItemCollector.
 */
package app.events;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowMapper implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.S0 source;

    /**
     * Accepts a G0_2 and keeps it as S0, so collect needs no cast.
     */
    public FlowMapper(kotlinx.coroutines.flow.G0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                SharedValueCollector wrapped = new SharedValueCollector(collector);
                Object collect = this.source.collect(wrapped, continuation);
                // Every branch follows the same result rule: the suspended marker is returned as
                // is, and any other result is turned into Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
            case 1: {
                SharedEventCollector wrapped = new SharedEventCollector(collector);
                Object collect = this.source.collect(wrapped, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
            // Negative kinds and kinds above 1 share this branch.
            default: {
                SharedItemCollector wrapped = new SharedItemCollector(collector);
                Object collect = this.source.collect(wrapped, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
        }
    }
}
