/*
 * Keeps the given l_2 in a final field and declares no methods itself.
 */
package app.coroutines;

import uc.l_2;

public final class MetadataHolder implements AskedInsertAdapter {
    public final l_2 source;

    public MetadataHolder(l_2 source) {
        this.source = source;
    }
}
