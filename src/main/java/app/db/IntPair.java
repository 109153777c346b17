/*
 * Immutable pair of ints read through getFirst and getSecond, built by passing null to the
 * SealedBase constructor.
 */
package app.db;

public final class IntPair extends SealedBase {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        super(null);
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }
}
