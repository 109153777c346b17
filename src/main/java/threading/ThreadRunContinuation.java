/*
 * Re-enters Dispatcher.run with itself: m stores its argument in result, sets label's sign bit,
 * and returns run(null, this); items, idle and mutex are not touched here.
 */
package threading;

import java.util.List;

public final class ThreadRunContinuation extends nc.d_2 {
    public Object result;
    public List items;
    public Dispatcher idle;
    public int label;
    public od.a_2 mutex;
    public final Dispatcher owner;

    public ThreadRunContinuation(Dispatcher dispatcher, lc.d_2 continuation) {
        super(continuation);
        this.owner = dispatcher;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
