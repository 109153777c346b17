/*
 * Coroutine body that passes the primary service from ServiceLocator to CoroutineScope.clear and
 * completes with Unit. invoke creates a fresh instance and runs it at once.
 */
package app.preload;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.coroutine.CoroutineScope;
import app.di.ServiceLocator;

public final class ClearCacheTask extends SuspendLambda implements Function2 {

    public ClearCacheTask(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearCacheTask(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is cast to fd.l0_2, so any other type throws ClassCastException.
        return ((ClearCacheTask)this.create((fd.l0_2)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        mc.b_2.c();
        hc.q_2.b(result);
        CoroutineScope.clear(ServiceLocator.getPrimaryService());
        return Unit.INSTANCE;
    }
}
