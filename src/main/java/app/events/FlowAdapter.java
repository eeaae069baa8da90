/*
 * Wraps a downstream collector in one of three collector types chosen by kind, then collects the
 * source with it. kind must match the source's runtime type, because the source is cast to D0_2,
 * FlowOperator or j.
 */
package app.events;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowAdapter implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow source;

    public FlowAdapter(kotlinx.coroutines.flow.Flow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                SourceCollector wrapped = new SourceCollector(collector);
                Object collect = ((kotlinx.coroutines.flow.D0_2) this.source).collect(wrapped, continuation);
                // A suspended marker is passed back so the caller's coroutine resumes later; any
                // finished result becomes Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
            case 1: {
                Object collect = ((FlowOperator) this.source).collect(new OperatorCollector(collector), continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
            // Any kind other than 0 or 1 lands here, so an unexpected kind still collects if the
            // source fits the cast.
            default: {
                ChannelCollector wrapped = new ChannelCollector(collector);
                Object collect = ((kotlinx.coroutines.flow.internal.j) this.source).collect(wrapped, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : collect;
            }
        }
    }
}
