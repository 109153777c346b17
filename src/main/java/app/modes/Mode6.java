/*
 * Provides a shared MediaType with code 6; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class Mode6 extends MediaType {
    public static final Mode6 INSTANCE = new Mode6();

    public Mode6() {
        super(6, 0);
    }
}
