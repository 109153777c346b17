/*
 * Abstract base for the singleton states; the int constructor discards its argument.
 */
package app.media;

public abstract class State {
    public State() {
    }

    public State(int i) {
        this();
    }
}
