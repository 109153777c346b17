/*
 * Continuation for PreloadFactory.load with a clazz field. Resuming stores the result, sets the
 * sign bit of state and calls load(null, this), returning its value.
 */
package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendQB extends ContinuationImpl {
    public Object result;
    public int state;
    public Object clazz;
    public final PreloadFactory owner;

    public SuspendQB(PreloadFactory owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
