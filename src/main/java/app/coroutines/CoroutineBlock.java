/*
 * invoke never runs on the instance it is called on. It casts its two arguments, has e build a
 * fresh copy that stores the first one as scope, and runs m on that copy. m passes obj to q_2.b,
 * hands the stored scope to m0_2.e and returns w_2.a.
 */
package app.coroutines;

import fd.l0_2;
import fd.m0_2;

import hc.q_2;
import hc.w_2;

import nc.i_2;

import uc.p_2;

public final class CoroutineBlock extends i_2 implements p_2 {
    public Object scope;

    public CoroutineBlock(lc.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final lc.d_2 e(Object obj, lc.d_2 continuation) {
        CoroutineBlock coroutineBlock = new CoroutineBlock(continuation);
        coroutineBlock.scope = obj;
        return coroutineBlock;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CoroutineBlock) e((l0_2) obj, (lc.d_2) continuation)).m(w_2.a);
    }

    @Override
    public final Object m(Object obj) {
        mc.b_2.c();
        q_2.b(obj);
        m0_2.e((l0_2) this.scope);
        return w_2.a;
    }
}
