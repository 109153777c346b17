/*
 * Continuation for TokenRefresher.emit. It saves the resumed value and re-enters emit with itself.
 */
package app.data;

import lc.Continuation;
import nc.ContinuationImpl;

public final class TokenRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TokenRefresher collector;

    public TokenRefreshContinuation(TokenRefresher tokenRefresher, Continuation continuation) {
        super(continuation);
        this.collector = tokenRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption of the suspended emit
        this.label |= Integer.MIN_VALUE;
        // The emitted value is passed as null; on resumption only this object carries state.
        return this.collector.emit(null, this);
    }
}
