/*
 * Re-enters SyncManager.handleAction when resumed. The result is stored, state gets its sign bit
 * set, and handleAction is called with three nulls and this continuation.
 */
package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendF extends ContinuationImpl {
    public final SyncManager owner;
    public Object result;
    public int state;

    public SuspendF(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.handleAction(null, null, null, this);
    }
}
