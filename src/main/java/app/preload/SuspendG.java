/*
 * Continuation for SyncManager.fetchAndStore that carries query, item, adapter, timeout, retry and
 * item-list fields. Resuming saves the result, sets the top bit of state and calls fetchAndStore
 * with nulls, zeros and itself, returning its value.
 */
package app.preload;

import app.base.MirrorQuery;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendG extends ContinuationImpl {
    public final SyncManager owner;
    public Object result;
    public int state;
    public Object item;
    public Object block;
    public MirrorQuery query;
    public Object adapter;
    public long timeout;
    public Object extra;
    public int retries;
    public Object items;

    public SuspendG(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchAndStore(null, null, null, 0L, 0, null, this);
    }
}
