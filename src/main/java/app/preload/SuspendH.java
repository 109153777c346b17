/*
 * Continuation for SyncManager.loadConfig. After storing the resumed result and setting the top
 * bit of state, it calls loadConfig(null, this) and returns that.
 */
package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendH extends ContinuationImpl {
    public final SyncManager owner;
    public Object result;
    public int state;

    public SuspendH(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadConfig(null, this);
    }
}
