/*
 * Suspension state for ConverterEngine.insert: m saves the resumed value, sets label's sign bit
 * and calls insert again with this object.
 */
package app.convert.model;

public final class InsertContinuation extends nc.d_2 {
    public Object result;
    public int label;
    public final ConverterEngine dao;

    public InsertContinuation(final ConverterEngine dao, lc.d_2 continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object m(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return dao.insert(null, null, this);
    }
}
