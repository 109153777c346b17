/*
 * Continuation for LocationSource.getLastLocation. On resume it saves the value, marks label's
 * sign bit and re-enters getLastLocation with itself.
 */
package app.data;

import lc.Continuation;
import nc.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationSource scope;

    public SaveContinuation(LocationSource repository, Continuation continuation) {
        super(continuation);
        this.scope = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scope.getLastLocation(this);
    }
}
