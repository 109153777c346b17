/*
 * Starts a HandlerThread whose uncaught exceptions are passed to a caller-supplied predicate. If
 * the predicate returns true the handler returns normally; otherwise the exception is thrown again
 * from the handler.
 */
package threading;

import android.os.HandlerThread;

public abstract class HandlerThreads {
    public static final HandlerThread createHandlerThread(kotlin.jvm.functions.Function1 exceptionHandler) {
        // The name is System.nanoTime rendered as text, so two threads get different names only if
        // their calls differ in time.
        HandlerThread handlerThread = new HandlerThread(String.valueOf(System.nanoTime()));
        handlerThread.setUncaughtExceptionHandler((thread, throwable) -> handleUncaughtException(exceptionHandler, thread, throwable));
        handlerThread.start();
        return handlerThread;
    }

    public static final void handleUncaughtException(kotlin.jvm.functions.Function1 exceptionHandler, Thread thread, Throwable exception) {
        try {
            // A null from the predicate fails the Boolean unboxing with NullPointerException,
            // which the catch then rethrows in place of the original exception.
            if (!((Boolean) exceptionHandler.invoke(exception)).booleanValue()) {
                throw exception;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
