/*
 * Continuation object for IdentityRepository.persistFlag, carrying the label, result, L$ slots and
 * the boolean Z$0. On resumption, invokeSuspend stores the result, sets the top bit of label and
 * re-enters persistFlag with itself, always passing false as the first argument.
 */
package app.asked;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import od.a_2;

public final class SuspendContinuation extends ContinuationImpl {
    public boolean Z$0;
    public IdentityRepository L$0;
    public a_2 L$1;
    public int label;
    public Object result;
    public final IdentityRepository this$0;

    public SuspendContinuation(IdentityRepository identityRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = identityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.persistFlag(false, this);
    }
}
