/*
 * Continuation frame for SyncManager.clearAndSync. On resume it saves the result, sets the sign
 * bit of state and calls clearAndSync again with itself.
 */
package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendA extends ContinuationImpl {
    public final SyncManager owner;
    public Object result;
    public int state;
    public SyncManager manager;

    public SuspendA(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.clearAndSync(this);
    }
}
