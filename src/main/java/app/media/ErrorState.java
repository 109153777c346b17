/*
 * Singleton error state; State(int) ignores the 0 passed here.
 */
package app.media;

public final class ErrorState extends State {
    public static final ErrorState INSTANCE = new ErrorState();
    public ErrorState() {
        super(0);
    }
}
