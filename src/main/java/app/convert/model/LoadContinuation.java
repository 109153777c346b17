/*
 * Suspension state for PageCacheManager.refresh, with fields that hold a list, its iterator, the
 * current RecordEntry and a key across suspensions. m saves the resumed value in input, sets
 * label's sign bit and re-enters refresh with this object.
 */
package app.convert.model;

import app.config.RecordEntry;

import java.util.Iterator;
import java.util.List;

public final class LoadContinuation extends nc.d_2 {
    public Object savedReceiver;
    public Object savedArgument;
    public Object savedValue;
    public List entries;
    public Iterator iterator;
    public RecordEntry entry;
    public String key;
    public Object input;

    public int label;
    public final PageCacheManager owner;

    public LoadContinuation(final PageCacheManager owner, lc.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object o) {
        input = o;
        label |= Integer.MIN_VALUE;
        return owner.refresh(null, this);
    }
}
