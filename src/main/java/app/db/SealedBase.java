package app.db;

/**
 * Sealed parent of the results that the consent flow gets from the location SDK: {@link IntPair}
 * (state, jurisdiction) or {@link ConsentError}.
 */
public abstract class SealedBase {
    /**
     * Package-private, so only app.db classes extend it. The argument is not kept.
     */
    SealedBase(Object marker) {
    }
}
