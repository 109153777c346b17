/*
 * Unchecked exception type, an IllegalStateException subtype adding no state or behaviour.
 */
package app.asked;

public final class CodecStateException extends IllegalStateException {
}
