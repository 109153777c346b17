/*
 * Continuation for LocationSource.requestUpdates. On resume it sets the sign bit of label and
 * re-enters with nulls and 0L, so only this object carries state.
 */
package app.data;

import lc.Continuation;
import nc.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationSource scope;

    public DownloadContinuation(LocationSource repository, Continuation continuation) {
        super(continuation);
        this.scope = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scope.requestUpdates(null, null, 0L, this);
    }
}
