/*
 * Singleton idle state; State(int) ignores the 0 passed here.
 */
package app.media;

public final class IdleState extends State {
    public static final IdleState INSTANCE = new IdleState();
    public IdleState() {
        super(0);
    }
}
