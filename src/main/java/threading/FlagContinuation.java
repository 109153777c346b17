/*
 * Re-enters ExclusiveRunner.runExclusive with itself: m stores its argument in result, sets
 * label's sign bit, and returns runExclusive(null, null, this); started is not set here.
 */
package threading;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagContinuation extends nc.d_2 {
    public int label;
    public Object result;
    public AtomicBoolean started;

    public FlagContinuation(lc.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ExclusiveRunner.runExclusive(null, null, this);
    }
}
