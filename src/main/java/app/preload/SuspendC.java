/*
 * Continuation for SyncManager.runStartup; resuming stores the result, marks state and passes
 * itself back into runStartup.
 */
package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendC extends ContinuationImpl {
    public final SyncManager owner;
    public int state;
    public SyncManager manager;
    public Object result;

    public SuspendC(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the highest bit and keeps the low bits; for example, 1
        // becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.runStartup(this);
    }
}
