/*
 * Provides a shared MediaType with code 7; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class Mode7 extends MediaType {
    public static final Mode7 INSTANCE = new Mode7();

    public Mode7() {
        super(7, 0);
    }
}
