/*
 * Provides a shared MediaType with code 2; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class Mode2 extends MediaType {
    public static final Mode2 INSTANCE = new Mode2();

    public Mode2() {
        super(2, 0);
    }
}
