/*
 * A two-argument suspend lambda that, once run in a CoroutineScope, starts two child coroutines
 * for the same JobReceiver, one from AskedDeleteStatement and one from AskedClearStatement, and
 * then returns Unit without waiting on either. create makes a fresh copy holding the scope, invoke
 * builds that copy and runs it at once, and invokeSuspend does the launching.
 */
package app.compression2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchJobsSuspend extends SuspendLambda implements Function2 {
    /**
     * Set only by create to the scope given to invoke; invokeSuspend reads it back as the parent
     * of both launches.
     */
    public Object scope;
    public final JobReceiver receiver;

    public LaunchJobsSuspend(JobReceiver jobReceiver, Continuation continuation) {
        super(2, continuation);
        this.receiver = jobReceiver;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchJobsSuspend launchJobs = new LaunchJobsSuspend(this.receiver, continuation);
        launchJobs.scope = obj;
        return launchJobs;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((LaunchJobsSuspend) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Mask 3 keeps the default context and start for launch, so both children begin under the
        // scope as siblings and run alongside each other.
        BuildersKt.launch$default(coroutineScope, null, null, new AskedDeleteStatement(this.receiver, null), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new AskedClearStatement(this.receiver, null), 3, null);
        return Unit.INSTANCE;
    }
}
