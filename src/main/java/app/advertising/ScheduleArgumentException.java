/*
 * Unchecked IllegalArgumentException subtype with no members; it carries no message of its own.
 */
package app.advertising;

public final class ScheduleArgumentException extends IllegalArgumentException {
}
