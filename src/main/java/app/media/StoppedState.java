/*
 * Singleton stopped state; State(int) ignores the 0 passed here.
 */
package app.media;

public final class StoppedState extends State {
    public static final StoppedState INSTANCE = new StoppedState();
    public StoppedState() {
        super(0);
    }
}
