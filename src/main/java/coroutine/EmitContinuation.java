/*
 * Resumption object for Emitter.emit: on resume it keeps the incoming data, sets the sign bit of
 * labelIndex and calls emit again with a null value and itself.
 */
package coroutine;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import flow.Collector;

public final class EmitContinuation extends ContinuationImpl {
    public Collector collector;
    public Object data;
    public int labelIndex;

    public final Emitter owner;

    public EmitContinuation(Emitter parent, Continuation completion) {
        super(completion);
        this.owner = parent;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.data  = data;        
        this.labelIndex |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
