/*
 * An IllegalArgumentException subtype that adds no fields or constructors.
 */
package app.preload;

public final class InvalidArgException extends IllegalArgumentException {
}
