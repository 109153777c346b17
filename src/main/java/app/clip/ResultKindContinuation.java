/*
 * Suspension state for ConversionSession.convert: m saves the resumed value, sets the sign bit of
 * label and calls convert again with this object so it can resume.
 */
package app.clip;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResultKindContinuation extends nc.d_2 {
    public AtomicInteger key;
    public Object result;
    public int label;
    public final ConversionSession source;

    public ResultKindContinuation(final ConversionSession source, lc.d_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object m(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return source.convert(null, this);
    }
}
