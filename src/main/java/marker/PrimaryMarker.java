/*
 * Declares an empty final subclass of j4.a_2 that adds no members.
 */
package marker;

public final class PrimaryMarker extends j4.a_2 {}
