/*
 * Provides a shared MediaType with code 8; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class Mode8 extends MediaType {
    public static final Mode8 INSTANCE = new Mode8();

    public Mode8() {
        super(8, 0);
    }
}
