/*
 * Continuation object for IdentityRepository.readFlag: it holds this$0 together with the label,
 * result and L$ slots. When resumed, invokeSuspend stores the result, sets the top bit of label
 * and calls readFlag again, passing itself.
 */
package app.asked;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import od.a_2;

public final class ResumeContinuation extends ContinuationImpl {
    public IdentityRepository L$0;
    public a_2 L$1;
    public int label;
    public Object result;
    public final IdentityRepository this$0;

    public ResumeContinuation(IdentityRepository identityRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = identityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFlag(this);
    }
}
