/*
 * Tests whether any object is a RecoverableSecurityException; null and other types give false.
 */
package app.db;

import android.app.RecoverableSecurityException;

public abstract class SecurityExceptionChecks {
  public static boolean isRecoverableSecurityException(Object throwable) {
    return throwable instanceof RecoverableSecurityException;
  }
}
