/*
 * A two-argument suspend lambda that, when run, hands a RefreshAction and then a SyncAction, both
 * bound to the same LocationSource, to BuildersKt.d on the received CoroutineScope. create makes a
 * fresh instance that keeps the repository and records the scope. invoke builds that instance and
 * runs invokeSuspend on it directly.
 */
package app.data;

import app.lazy.DirectoryChooserDialog;
import fd.BuildersKt;
import app.coroutine.CoroutineScope;
import hc.Result;
import hc.ResultKt;
import hc.Unit;
import lc.Continuation;
import mc.IntrinsicsKt;
import nc.SuspendLambda;
import uc.Function2;

public final class SyncLaunch extends SuspendLambda implements Function2 {
    public Object scope;
    public final LocationSource repository;

    public SyncLaunch(LocationSource repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SyncLaunch syncLaunch = new SyncLaunch(this.repository, continuation);
        // The scope is kept in a field because invokeSuspend reads it from there.
        syncLaunch.scope = obj;
        return syncLaunch;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException.
        return ((SyncLaunch) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.c();
        ResultKt.b(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        LocationSource repository = this.repository;
        Object objA = null;
        // Launches the refresh and sync jobs; a failure while launching is only reported
        try {
            Result.Companion companion = Result.b;
            // If this call throws, SyncAction is never handed over and the throwable goes to the
            // catch below.
            BuildersKt.d(scope, null, null, new RefreshAction(repository, null), 3, null);
            // Only the second call's result is kept in objA. It matters only in that a non-failure
            // value leaves thD null.
            objA = Result.b(BuildersKt.d(scope, null, null, new SyncAction(repository, null), 3, null));
        } catch (Throwable th) {
            Result.Companion companion3 = Result.b;
            objA = Result.b(ResultKt.a(th));
        }
        Throwable thD = Result.d(objA);
        if (thD != null) {
            DirectoryChooserDialog.reportError(thD);
        }
        // Unit is returned even after a failure, so the error never reaches the caller.
        return Unit.INSTANCE;
    }
}
