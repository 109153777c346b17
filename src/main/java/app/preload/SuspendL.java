/*
 * Continuation for SyncManager.verifyConfig with entity and manager fields. When resumed it stores
 * the result, sets the sign bit of state and calls verifyConfig(null, this), returning whatever
 * that call returns.
 */
package app.preload;

import app.model.AskedEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendL extends ContinuationImpl {
    public final SyncManager owner;
    public int state;
    public AskedEntity entity;
    public SyncManager manager;
    public Object result;

    public SuspendL(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.verifyConfig(null, this);
    }
}
