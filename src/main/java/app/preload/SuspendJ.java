/*
 * Continuation for SyncManager.getCachedConfig that holds an AskedEntity and a ServiceBundle.
 * Resuming records the result, sets the highest bit of state and calls getCachedConfig with two
 * nulls and itself.
 */
package app.preload;

import app.model.AskedEntity;
import app.sync2.ServiceBundle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendJ extends ContinuationImpl {
    public final SyncManager owner;
    public Object result;
    public int state;
    public AskedEntity entity;
    public ServiceBundle config;

    public SuspendJ(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getCachedConfig(null, null, this);
    }
}
