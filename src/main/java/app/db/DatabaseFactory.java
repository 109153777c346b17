/*
 * Opens the ResultDb database under the lower-cased name "result". When a password is required,
 * openResultDatabase derives a key from values read through ValueResolver and PackageXorCodec. It
 * encrypts the constant "RESULT" with that key and passes the Base64 text as bytes to
 * loadOpenHelperFactory. The returned factory is wrapped in TrackingOpenHelperFactory.
 * loadOpenHelperFactory tries SqliteLoader's main helper first, then loads the native library and
 * tries the fallback, throwing LoadException when neither gives a factory. After the build, new
 * MediaDao and ResultDao objects with their preferences are attached to the database.
 */
package app.db;

import android.content.Context;
import android.util.Base64;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.asked.MediaDao;
import app.crypto.KeyWrapException;
import app.db2.PackageXorCodec;
import app.flow.core.LoadException;
import app.flow.core.SqliteLoader;
import app.lazy.ValueResolver;
import app.scan2.PreferencesProvider;
import app.tracking.TrackingOpenHelperFactory;
import app.util.ResultDao;

import com.mirovex.app.mediaconverter.ResultDb;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class DatabaseFactory {

    /**
     * Creates the open helper factory for the given passphrase, loading the native library
     * and retrying when the first attempt fails.
     */
    public static SupportSQLiteOpenHelper.Factory loadOpenHelperFactory(byte[] salt) throws LoadException {
        Object result = SqliteLoader.instantiateHelper(salt);
        // The first result is used as the factory only when hc.p_2.f is false for it; otherwise
        // the fallback below is tried.
        SupportSQLiteOpenHelper.Factory helperFactory = (SupportSQLiteOpenHelper.Factory) (hc.p_2.f(result) ? null : result);

        if (helperFactory != null) {
            return helperFactory;
        }

        // The native library is loaded only on this fallback path, before the fallback helper is
        // created.
        System.loadLibrary(SqliteLoader.getPackageName());
        Object fallbackResult = SqliteLoader.instantiateFallbackHelper(salt);
        SupportSQLiteOpenHelper.Factory fallbackFactory = (SupportSQLiteOpenHelper.Factory) (hc.p_2.f(fallbackResult) ? null : fallbackResult);

        if (fallbackFactory == null) {
            // The message holds hc.p_2.d of both results, one per line.
            throw new LoadException(hc.p_2.d(result) + "\n" + hc.p_2.d(fallbackResult));
        }

        return fallbackFactory;
    }

    public static ResultDb openResultDatabase(Context context, boolean require_password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, LoadException {

        g1.u_2.a_2 builder = g1.t_2.a(context, ResultDb.class, "RESULT".toLowerCase(Locale.ROOT))
                .e();

        if (require_password) {
            String package_name = context.getPackageName();

            // The key length, in bits for PBEKeySpec, comes from ValueResolver, like every
            // algorithm name below.
            int key_length = ValueResolver.resolveInt(2545240);

            String bytes_mode = ValueResolver.resolveString("compression_methods");
            String algorithm = ValueResolver.resolveString("extern_convert");
            String spec_key_factory = ValueResolver.resolveString("compression_software");
            String hash = ValueResolver.resolveString("computer_memory");
            String random = ValueResolver.resolveString("content_type");

            // Zero-filled IV
            byte[] bytes_iv = new byte[ValueResolver.resolveInt(252)];

            SecureRandom prng = null;

            {
                // The random source name is also resolved; an unknown name throws
                // NoSuchAlgorithmException out of this method.
                prng = SecureRandom.getInstance(random);
            }

            AlgorithmParameterSpec spec = new IvParameterSpec(bytes_iv);
            SecretKeyFactory keyFactory;
            String cipherString;

            try {
                // The value resolved under mpeg_1 passes through PackageXorCodec with this context
                // before it is hashed.
                String platform_key_hash = PackageXorCodec.encodeWithPackageKey(context, ValueResolver.resolveString("mpeg_1"));

                // Hash it and convert the digest to a Base64 string
                hash = Base64.encodeToString(
                        MessageDigest.getInstance(hash).digest(platform_key_hash.getBytes(cd.d_2.b)), Base64.NO_PADDING
                );

                // Derive the key from the hash, salted with the package name
                keyFactory = SecretKeyFactory.getInstance(spec_key_factory);

                // Uses a single iteration and key_length bits.
                KeySpec keySpec = new PBEKeySpec(hash.toCharArray(),
                        package_name.getBytes(cd.d_2.b), 1, key_length);

                // Only the encoded bytes of the derived key are kept, labelled with the resolved
                // algorithm name.
                SecretKey secret = new SecretKeySpec(keyFactory.generateSecret(keySpec).getEncoded(), algorithm);

                Cipher cipherr = Cipher.getInstance(bytes_mode);

                cipherr.init(Cipher.ENCRYPT_MODE, secret, spec, prng);
                byte[] hide = "RESULT".getBytes(cd.d_2.b);

                // The password is never stored: it is the encryption of the fixed text "RESULT",
                // rebuilt on every open.
                hide = cipherr.doFinal(hide);
                // Unlike the hash above, this uses Base64.DEFAULT, so padding and line breaks
                // become part of the password bytes.
                cipherString = Base64.encodeToString(hide, Base64.DEFAULT);
            } catch (NullPointerException e) {
                // A NullPointerException during key derivation is rethrown as KeyWrapException.
                throw new KeyWrapException(e);
            }

            byte[] bytesCipher = cipherString.getBytes(cd.d_2.b);

            {
                ResultDb resultDb = ResultDb.instance;

                // The helper factory is wrapped in TrackingOpenHelperFactory before the builder
                // receives it.
                builder = builder.f(new TrackingOpenHelperFactory(
                        loadOpenHelperFactory(bytesCipher)));
            }
        }

        ResultDb resultDb = (ResultDb) builder.d();

        {
            ResultDb mediaDb = resultDb;

            MediaDao mediaDao = new MediaDao();
            // The DAOs are plain objects attached after the build; MediaDao reads the video_info
            // preferences.
            mediaDao.prefs = PreferencesProvider.getPreferences(context, "video_info");
            mediaDb.mediaDao = mediaDao;
        }

        {
            ResultDb resultsDatabase = resultDb;
            ResultDao resultDao = new ResultDao();
            // ResultDao's preference file name comes from its own resultFile value.
            resultDao.prefs = PreferencesProvider.getPreferences(context, (String) resultDao.resultFile.getValue());
            resultsDatabase.resultDao = resultDao;
        }
        return resultDb;
    }
}
