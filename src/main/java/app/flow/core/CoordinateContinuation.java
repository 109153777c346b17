/*
 * Holds the suspended state of VobBlockCache.hasCoverageAt: resuming stores the delivered result,
 * flags the label and calls that method again with this object as its continuation.
 */
package app.flow.core;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import model.Regions;
import sync.Mutex;

import java.util.Iterator;

public final class CoordinateContinuation extends ContinuationImpl {
    public Object result;
    public Iterator iterator;
    public double minX;
    public Mutex tileSet;
    public Regions tile; 
    public double minY;
    public int labelIndex;
    public VobBlockCache owner;

    public final VobBlockCache parent;

    public CoordinateContinuation(VobBlockCache parent, Continuation completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of the label and leaves its lower bits as they were.
        this.labelIndex |= Integer.MIN_VALUE;
        return parent.hasCoverageAt(0.0, 0.0, this);
    }
}
