/*
 * Abstract base whose constructors both end by passing 0 to CacheBase.
 */
package app.cache;

import base.CacheBase;

public abstract class AbstractCache extends CacheBase {
    public AbstractCache() {
        super(0);
    }

    // The argument is ignored.
    public AbstractCache(int ignored) {
        this();
    }
}
