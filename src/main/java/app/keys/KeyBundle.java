/*
 * Immutable holder grouping an entry map, an alias and a SecretKey, all fixed once by the
 * constructor.
 */
package app.keys;

import java.util.Map;

import javax.crypto.SecretKey;

public final class KeyBundle {
    public final Map entries;
    public final String alias;
    public final SecretKey secretKey;

    public KeyBundle(Map entries, String alias, SecretKey secretKey) {
        this.entries = entries;
        this.alias = alias;
        this.secretKey = secretKey;
    }
}
