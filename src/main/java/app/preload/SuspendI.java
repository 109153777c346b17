/*
 * Continuation for SyncManager.syncItems, with fields for an offset, a since timestamp, items, a
 * cursor and a label. On resume it keeps the result, sets the sign bit of state and re-enters
 * syncItems with null and zero arguments.
 */
package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendI extends ContinuationImpl {
    public final SyncManager owner;
    public Object result;
    public int state;
    public int offset;
    public Object items;
    public long since;
    public Object item;
    public Object extra;
    public Object cursor;
    public Object label;

    public SuspendI(SyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncItems(null, 0, 0L, null, null, this);
    }
}
