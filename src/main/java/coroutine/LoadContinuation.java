/*
 * Resumption object for Loader.load: invokeSuspend stores the delivered data, sets the label's
 * sign bit and re-enters load with 0L and itself as continuation.
 */
package coroutine;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    public Object data;
    public int labelIndex;
    public Emitter reader;
    public long position;
    public Loader state;

    public final Loader owner;

    public LoadContinuation(Loader parent, Continuation completion) {
        super(completion);
        this.owner = parent;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.data  = data;
        this.labelIndex |= Integer.MIN_VALUE;
        return owner.load(0L,this);
    }
}
