/*
 * Opens the shared result database as soon as it is constructed. Building the AppSettings
 * repository is deferred to a Lazy made from a PreferencesFactory, which is given this store. The
 * constructor can throw the crypto and LoadException errors that openDatabase declares.
 */
package app.data;

import android.content.Context;
import app.database.provider.ResultDaoProvider;
import app.flow.core.LoadException;
import app.storage2.AppSettings;
import hc.Lazy;
import hc.LazyKt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class DataStore {
    public final Context context;
    public final ResultDaoProvider db;
    public final Lazy repositoryHolder;

    static {
        new ResultDbProvider();
    }

    public DataStore(Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, LoadException, BadPaddingException, IllegalBlockSizeException {
        this.context = context;
        // Every DataStore gets its own ResultDaoProvider, but all of them wrap the one ResultDb
        // that ResultDbProvider shares.
        this.db = ResultDbProvider.openDatabase(context);

        this.repositoryHolder = LazyKt.b(new PreferencesFactory(this));
    }

    public final ResultDaoProvider getDb() {
        return this.db;
    }

    public final AppSettings getRepository() {
        // The Lazy's value must be an AppSettings, or this cast throws.
        return (AppSettings) this.repositoryHolder.getValue();
    }
}
