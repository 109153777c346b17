/*
 * Extends Throwable directly, so handlers that catch only Exception will not catch it.
 */
package app.flow.core;

public final class LoadException extends Throwable {
    public LoadException(String message) { super(message); }
}
