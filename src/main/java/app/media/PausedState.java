/*
 * Singleton paused state; State(int) ignores the 0 passed here.
 */
package app.media;

public final class PausedState extends State {
    public static final PausedState INSTANCE = new PausedState();
    public PausedState() {
        super(0);
    }
}
