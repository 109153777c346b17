/*
 * An IllegalStateException subtype that declares no fields or constructors of its own.
 */
package app.asked;

public final class DatabaseStateException extends IllegalStateException {
}
