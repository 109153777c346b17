/*
 * Resumption object for VobBlockCache.fetchPage: it records the delivered result, sets the label's
 * sign bit, and re-enters fetchPage with itself as continuation and null and zeros as the other
 * arguments.
 */
package app.flow.core;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class CountContinuation extends ContinuationImpl {
    public Object result;
    public int labelIndex;

    public final VobBlockCache owner;

    public CountContinuation(VobBlockCache parent, Continuation completion) {
        super(completion);
        this.owner = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelIndex |= Integer.MIN_VALUE;
        return owner.fetchPage(null, 0, 0, this);
    }
}
