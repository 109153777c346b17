/*
 * A continuation for a suspending JobReceiver.run call that, on resume, saves the result and calls
 * run again with itself so run can pick up its saved state.
 */
package app.compression2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReturnContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final JobReceiver receiver;

    public ReturnContinuation(JobReceiver jobReceiver, Continuation continuation) {
        super(continuation);
        this.receiver = jobReceiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the lower bits unchanged before run is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.run(0, null, this);
    }
}
