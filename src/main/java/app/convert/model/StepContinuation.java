/*
 * Suspension state for DataSaverGate.fetchConfig: m saves the resumed value, sets label's sign bit
 * and re-enters fetchConfig with null, false and this object.
 */
package app.convert.model;

public final class StepContinuation extends nc.d_2 {
    public Object result;
    public int label;
    public final DataSaverGate owner;

    public StepContinuation(final DataSaverGate owner, lc.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return owner.fetchConfig(null, false, this);
    }
}
