/*
 * Continuation for MediaClient.executeThen. Its state and block fields give that method a place to
 * keep values across a suspension, and on resume it re-enters with itself.
 */
package app.media;

import lc.Continuation;
import nc.ContinuationImpl;
import uc.Function2;

public final class SyncContinuation extends ContinuationImpl {
    public final MediaClient engine;
    public State state;
    public int label;
    public Object result;
    public Function2 block;

    public SyncContinuation(MediaClient mediaClient, Continuation continuation) {
        super(continuation);
        this.engine = mediaClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.engine.executeThen(null, null, this);
    }
}
