/*
 * Exposes a shared static instance; each instance passes 0 to BaseTask.
 */
package app.cache;

import app.keys.BaseTask;

public final class DefaultCache extends BaseTask {
    public static final DefaultCache INSTANCE = new DefaultCache();

    public DefaultCache() {
        super(0);
    }
}
