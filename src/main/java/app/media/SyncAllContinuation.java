/*
 * Continuation for MediaClient.request. On resume it marks label's sign bit and re-enters with
 * eight nulls, so only this object carries state.
 */
package app.media;

import lc.Continuation;
import nc.ContinuationImpl;

public final class SyncAllContinuation extends ContinuationImpl {
    public final MediaClient engine;
    public int label;
    public Object result;

    public SyncAllContinuation(MediaClient mediaClient, Continuation continuation) {
        super(continuation);
        this.engine = mediaClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.engine.request(null, null, null, null, null, null, null, null, this);
    }
}
