/*
 * Continuation for LocationSource.refreshLocation. invokeSuspend stores the resumed value, sets
 * the sign bit of label and re-enters refreshLocation with itself as its only argument.
 */
package app.data;

import lc.Continuation;
import nc.ContinuationImpl;

public final class CancelContinuation extends ContinuationImpl {

    public LocationSource source;
    public Object value;
    public int label;
    public final LocationSource repository;

    public CancelContinuation(LocationSource repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshLocation(this);
    }
}
