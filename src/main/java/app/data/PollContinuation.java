/*
 * Continuation for LocationSource.updateInterval. On resume it marks label's sign bit and
 * re-enters with 0L, so only this object carries state.
 */
package app.data;

import lc.Continuation;
import nc.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationSource scope;

    public PollContinuation(LocationSource repository, Continuation continuation) {
        super(continuation);
        this.scope = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scope.updateInterval(0L, this);
    }
}
