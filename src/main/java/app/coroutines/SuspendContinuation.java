/*
 * m stores the resumed value, sets the sign bit of label while keeping its low bits (2 becomes
 * 0x80000002), and re-enters CoroutineRunner.callCoroutine with this. The result is wrapped in
 * p_2.a unless it equals mc.b_2.c().
 */
package app.coroutines;

import hc.p_2;

public final class SuspendContinuation extends nc.d_2 {
    public Object savedState;
    public Object result;
    public int label;

    public SuspendContinuation(lc.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object coroutine = CoroutineRunner.callCoroutine(null, this);
        return coroutine == mc.b_2.c() ? coroutine : p_2.a(coroutine);
    }
}
