/*
 * Provides a shared MediaType with code 3; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class Mode3 extends MediaType {
    public static final Mode3 INSTANCE = new Mode3();

    public Mode3() {
        super(3, 0);
    }
}
