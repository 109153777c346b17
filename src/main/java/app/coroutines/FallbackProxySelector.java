/*
 * Wraps another ProxySelector and forwards connectFailed and select to it unchanged. The one
 * exception is an IllegalArgumentException from select, which becomes a one-element list holding
 * Proxy.NO_PROXY, so the caller connects directly instead of failing. Other exceptions still
 * propagate, and a null delegate fails on first use.
 */
package app.coroutines;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class FallbackProxySelector extends ProxySelector {
    public final ProxySelector delegate;

    public FallbackProxySelector(ProxySelector proxySelector) {
        this.delegate = proxySelector;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
        this.delegate.connectFailed(uri, socketAddress, iOException);
    }

    @Override
    public final List select(URI uri) {
        try {
            return this.delegate.select(uri);
        } catch (IllegalArgumentException e) {
            return CollectionsKt.listOf(new Proxy[]{Proxy.NO_PROXY});
        }
    }
}
