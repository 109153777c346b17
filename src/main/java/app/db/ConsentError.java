/*
 * Wraps the throwable from a failed consent config fetch as a SealedBase result, which
 * ConsentHelper reports.
 */
package app.db;

public final class ConsentError extends SealedBase {
    private final Throwable error;

    public ConsentError(Throwable th) {
        super(null);
        this.error = th;
    }

    public final Throwable getError() {
        return this.error;
    }
}
