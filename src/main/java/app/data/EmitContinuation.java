/*
 * Continuation for LocationSource.runSync. invokeSuspend saves the resumed value, sets the sign
 * bit of label and calls runSync again with itself.
 */
package app.data;

import lc.Continuation;
import nc.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final LocationSource repository;
    public LocationSource source;
    public Object value;
    public int label;

    public EmitContinuation(LocationSource repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.runSync(this);
    }
}
