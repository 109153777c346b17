/*
 * Resumption object for VobBlockCache.refreshFolders: invokeSuspend keeps the delivered result,
 * ORs the sign bit into labelIndex and calls refreshFolders again with itself as continuation.
 */
package app.flow.core;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class RowsContinuation extends ContinuationImpl {
    public Object result;
    public int labelIndex;
    public VobBlockCache owner;

    public final VobBlockCache parent;

    public RowsContinuation(VobBlockCache parent, Continuation completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelIndex |= Integer.MIN_VALUE;
        return parent.refreshFolders(this);
    }
}
