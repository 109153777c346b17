/*
 * Continuation for PreloadFactory.obtain, with fields for a flow, a context, settings and two
 * flags. invokeSuspend records the result, sets the top bit of state and re-enters obtain with
 * null and false arguments plus itself.
 */
package app.preload;

import android.content.Context;
import app.advertising.LazyComponents;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCfgA extends ContinuationImpl {
    public final PreloadFactory owner;
    public od.a_2 flow;
    public Context context;
    public Object result;
    public int state;
    public boolean debug;
    public boolean force;
    public LazyComponents settings;

    public SuspendCfgA(PreloadFactory owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.obtain(null, false, false, null, this);
    }
}
