/*
 * Holds a public insertion-ordered map alongside a separate plain Object.
 */
package app.cache;

import java.util.LinkedHashMap;

public final class CacheStore {
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final Object lock = new Object();
}
