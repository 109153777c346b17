/*
 * Returns the RemoteAction the user can run to grant access after a RecoverableSecurityException.
 */
package app.db;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

public abstract class RecoverableSecurityHelper {

    public static RemoteAction getRecoveryAction(RecoverableSecurityException exception) {
        return exception.getUserAction();
    }
}
