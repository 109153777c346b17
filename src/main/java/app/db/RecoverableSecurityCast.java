/*
 * Casts any object to RecoverableSecurityException; another type throws ClassCastException, while
 * null passes through.
 */
package app.db;

import android.app.RecoverableSecurityException;

public abstract class RecoverableSecurityCast {

    public static RecoverableSecurityException castRecoverableSecurityException(Object object) {
        return (RecoverableSecurityException) object;
    }
}
