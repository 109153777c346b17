/*
 * Continuation for SyncManager.readOrFetch with a ServiceBundle field. invokeSuspend saves the
 * incoming result, ORs Integer.MIN_VALUE into state and hands control back to readOrFetch with
 * this object.
 */
package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.sync2.ServiceBundle;

public final class SuspendK extends ContinuationImpl {
    public final SyncManager owner;
    public Object result;
    public int state;
    public ServiceBundle config;

    public SuspendK(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.readOrFetch(null, null, this);
    }
}
