/*
 * Runs a stored one-argument function with a stored integer id as a coroutine body. invoke builds
 * a fresh copy through create and at once runs invokeSuspend on it, which calls the function and
 * completes with Unit.
 */
package app.preload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public final int id;

    public ActionLauncher(Function1 block, int id, Continuation completion) {
        super(2, completion);
        this.block = block;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only block and id carry over to the new instance.
        return new ActionLauncher(this.block, this.id, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((ActionLauncher)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, so block is not called in that
        // case.
        ResultKt.throwOnFailure(result);
        this.block.invoke(Boxing.boxInt(this.id));
        return Unit.INSTANCE;
    }
}
