/*
 * Adds no members to IllegalStateException; only its type sets it apart.
 */
package app.asked;

public final class SecondaryStateException extends IllegalStateException {
}
