/*
 * Singleton ready state; State(int) ignores the 0 passed here.
 */
package app.media;

public final class ReadyState extends State {
    public static final ReadyState INSTANCE = new ReadyState();
    public ReadyState() {
        super(0);
    }
}
