/*
 * Provides a shared MediaType with code 1; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class DefaultSource extends MediaType {
    public static final DefaultSource INSTANCE = new DefaultSource();

    public DefaultSource() {
        super(1, 0);
    }
}
