/*
 * Provides a shared MediaType with code 4; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class Mode4 extends MediaType {
    public static final Mode4 INSTANCE = new Mode4();

    public Mode4() {
        super(4, 0);
    }
}
