package app.async;

import java.util.concurrent.Future;

/**
 * A result that a background task is still making: polled with {@link #isDone()}, then read.
 */
public final class StatusResult {
    private final Future<?> future;

    public StatusResult(Future<?> future) {
        this.future = future;
    }

    public boolean isDone() {
        return future.isDone();
    }

    /** The task's value; null while it runs or when it failed. */
    public Object getResult() {
        // Checked first so that get never blocks the caller.
        if (!future.isDone()) {
            return null;
        }
        try {
            return future.get();
        } catch (Exception e) {
            // A failed task also gives null, so null does not tell failure from a null value.
            return null;
        }
    }
}
