/*
 * Implements e_2 so that a(Throwable) returns true for any argument, null included.
 */
package app.error;

import n3.e_2;

public final class AcceptAllErrorHandler implements e_2 {
  @Override public final boolean a(Throwable exception) {
    return true;
  }
}
