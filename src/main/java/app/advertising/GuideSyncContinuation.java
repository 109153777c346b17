/*
 * Re-enters LazyComponents.loadSession with itself: m stores its argument in value, sets label's
 * sign bit, and returns loadSession(null, this); instance is not touched here.
 */
package app.advertising;

public final class GuideSyncContinuation extends nc.d_2 {
    public LazyComponents instance;
    public final LazyComponents owner;
    public int label;
    public Object value;

    public GuideSyncContinuation(LazyComponents lazyComponents, lc.d_2 continuation) {
        super(continuation);
        this.owner = lazyComponents;
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadSession(null, this);
    }
}
