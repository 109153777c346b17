/*
 * Continuation for SyncManager.syncAll that holds an Entity plus key, values, lastValue and cached
 * slots. On resume it saves the result, sets the top bit of state and re-enters syncAll with
 * itself.
 */
package app.preload;

import app.model.Entity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendN extends ContinuationImpl {
    public final SyncManager owner;
    public Object result;
    public Entity ent;
    public int state;
    public Object key;
    public Object values;
    public Object lastValue;
    public Object cached;

    public SuspendN(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncAll(this);
    }
}
