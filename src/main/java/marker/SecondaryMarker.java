/*
 * Declares another empty final subclass of j4.a_2, with no members of its own.
 */
package marker;

public final class SecondaryMarker extends j4.a_2 {}
