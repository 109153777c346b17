/*
 * Re-enters Dispatcher.stop with itself: m stores its argument in result, sets label's sign bit,
 * and returns stop(this); idle and mutex are not touched here.
 */
package threading;

public final class ThreadStopContinuation extends nc.d_2 {
    public Dispatcher idle;
    public int label;
    public od.a_2 mutex;
    public final Dispatcher owner;
    public Object result;

    public ThreadStopContinuation(Dispatcher dispatcher, lc.d_2 continuation) {
        super(continuation);
        this.owner = dispatcher;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.stop(this);
    }
}
