/*
 * A Flow that collects its upstream through a FlowMapper wrapped around the downstream collector,
 * so each upstream value reaches the collector by way of FlowMapper.emit.
 */
package app.compression2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FlowMapper(flowCollector), continuation);
        // When collection suspends, the marker is passed back unchanged so the caller suspends
        // too; any other finish reports Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
