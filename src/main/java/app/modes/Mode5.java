/*
 * Provides a shared MediaType with code 5; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class Mode5 extends MediaType {
    public static final Mode5 INSTANCE = new Mode5();

    public Mode5() {
        super(5, 0);
    }
}
