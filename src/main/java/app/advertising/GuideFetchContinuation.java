/*
 * Re-enters LazyComponents.fetchResult with itself: m stores its argument in result, sets label's
 * sign bit, and returns whatever fetchResult(null, this) returns.
 */
package app.advertising;

public final class GuideFetchContinuation extends nc.d_2 {
    public int label;
    public final LazyComponents owner;
    public Object result;

    public GuideFetchContinuation(LazyComponents lazyComponents, lc.d_2 continuation) {
        super(continuation);
        this.owner = lazyComponents;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchResult(null, this);
    }
}
