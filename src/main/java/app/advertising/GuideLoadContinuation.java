/*
 * Re-enters LazyComponents.applyFlag with itself: m stores its argument in result, sets label's
 * sign bit, and returns whatever applyFlag(false, this) returns.
 */
package app.advertising;

public final class GuideLoadContinuation extends nc.d_2 {
    public int label;
    public final LazyComponents owner;
    public Object result;

    public GuideLoadContinuation(LazyComponents lazyComponents, lc.d_2 continuation) {
        super(continuation);
        this.owner = lazyComponents;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyFlag(false, this);
    }
}
