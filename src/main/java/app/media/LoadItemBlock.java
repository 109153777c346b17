/*
 * A two-argument suspend lambda that, when run, returns loader.refreshAndSearch(key) as its
 * result. create ignores the scope argument and copies loader and key into a fresh instance.
 * invoke casts its first argument to CoroutineScope, builds that instance and runs it.
 */
package app.media;

import app.coroutine.CoroutineScope;
import hc.ResultKt;
import hc.Unit;
import lc.Continuation;
import mc.IntrinsicsKt;
import nc.SuspendLambda;
import uc.Function2;

public final class LoadItemBlock extends SuspendLambda implements Function2 {
    public final FilteredDns loader;
    public final String key;

    public LoadItemBlock(FilteredDns loader, String key, Continuation continuation) {
        super(2, continuation);
        this.loader = loader;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadItemBlock(this.loader, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadItemBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.c();
        ResultKt.b(obj);
        // refreshAndSearch is called without a continuation, so this body never suspends; any
        // exception it throws propagates out.
        return this.loader.refreshAndSearch(this.key);
    }
}
