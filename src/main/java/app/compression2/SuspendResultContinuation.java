/*
 * A continuation for a suspending FlowMapper.emit call that, on resume, saves the result and calls
 * emit again with itself so emit can pick up its saved state.
 */
package app.compression2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper mapper;

    public SuspendResultContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the lower bits unchanged before emit is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
