/*
 * Suspension state for ConverterEngine.delete: m saves the resumed value, sets label's sign bit
 * and re-enters delete with null and 0 arguments plus this object.
 */
package app.convert.model;

public final class DeleteContinuation extends nc.d_2 {
    public Object result;
    public int label;
    public final ConverterEngine dao;

    public DeleteContinuation(final ConverterEngine dao, lc.d_2 continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object m(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return dao.delete(null, 0, null, null, null, this);
    }
}
