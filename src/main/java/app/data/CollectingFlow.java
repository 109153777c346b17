/*
 * Collects its upstream with a TokenRefresher wrapped around the downstream collector, so every
 * upstream emission passes through TokenRefresher.
 */
package app.data;

import hc.Unit;
import id.Flow;
import id.FlowCollector;
import lc.Continuation;
import mc.IntrinsicsKt;

public final class CollectingFlow implements Flow {
    public final Flow upstream;

    public CollectingFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FlowCollector tokenRefresher = new TokenRefresher(flowCollector);
        Object objCollect = this.upstream.collect(tokenRefresher, continuation);
        // The upstream result is returned as-is only when it equals IntrinsicsKt.c(). Any other
        // result becomes Unit.
        return objCollect == IntrinsicsKt.c() ? objCollect : Unit.INSTANCE;
    }
}
