/*
 * Unchecked IllegalStateException subtype with no members; only the implicit no-argument
 * constructor creates it.
 */
package app.advertising;

public final class ScheduleAlreadyRunningException extends IllegalStateException {
}
