/*
 * Returns a new ResultDaoProvider on each call. All of them wrap one ResultDb held in
 * ResultDb.instance, which the first caller opens through DatabaseFactory under INSTANCE_LOCK.
 */
package app.data;

import android.content.Context;
import app.database.provider.ResultDaoProvider;
import app.db.DatabaseFactory;
import app.flow.core.LoadException;
import com.mirovex.app.mediaconverter.ResultDb;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class ResultDbProvider {
    public static ResultDaoProvider openDatabase(Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, LoadException, BadPaddingException, IllegalBlockSizeException {
        // Double-checked creation of the shared database instance
        ResultDb db = ResultDb.instance;
        // This unlocked check keeps later calls from taking the lock once the database exists.
        if (db == null) {
            synchronized (ResultDb.INSTANCE_LOCK) {
                // A second check inside the lock is needed because another thread may have opened
                // the database while this one waited. Without it, two databases could be opened.
                db = ResultDb.instance;
                if (db == null) {
                    // If this throws, instance stays null and the next call tries again.
                    db = DatabaseFactory.openResultDatabase(context, true);
                    ResultDb.instance = db;
                }
            }
        }
        return new ResultDaoProvider(db);
    }
}
