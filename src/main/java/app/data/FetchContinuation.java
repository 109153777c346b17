/*
 * Continuation for LocationSource.removeUpdates. On resume it marks label's sign bit and re-enters
 * with a null first argument plus itself.
 */
package app.data;

import lc.Continuation;
import nc.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationSource source;

    public FetchContinuation(LocationSource source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.removeUpdates(null, this);
    }
}
