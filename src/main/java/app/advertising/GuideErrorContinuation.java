/*
 * Re-enters LazyComponents.handleFailure with itself: m keeps its argument in theta (not result),
 * sets label's sign bit, and returns handleFailure(null, this).
 */
package app.advertising;

public final class GuideErrorContinuation extends nc.d_2 {
    public int label;
    public final LazyComponents owner;
    public Throwable result;
    public Object theta;

    public GuideErrorContinuation(LazyComponents lazyComponents, lc.d_2 continuation) {
        super(continuation);
        this.owner = lazyComponents;
    }

    @Override
    public final Object m(Object obj) {
        this.theta = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleFailure(null, this);
    }
}
