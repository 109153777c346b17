/*
 * Continuation for FilteredDns.hasAddresses. On resume it marks label's sign bit and re-enters
 * with a null first argument plus itself.
 */
package app.media;

import lc.Continuation;
import nc.ContinuationImpl;

public final class ConfigRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FilteredDns dns;

    public ConfigRefreshContinuation(FilteredDns tunnelConfig, Continuation continuation) {
        super(continuation);
        this.dns = tunnelConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dns.hasAddresses(null, this);
    }
}
