/*
 * Repository over the result database plus a hashing helper. fetchAll and insert do their database
 * work in try blocks, wrap any Throwable with Kotlin's ResultKt.createFailure and pass the outcome
 * to ResultUnwrapper. hashString digests text with an algorithm named by a stored setting and
 * hands the bytes to Base64Codec.encode. The casts require dataSource to be a SecureDataStore and
 * encoder a Base64Codec.
 */
package app.repository;

import app.base.MirrorQuery;
import app.cache.CacheStore;
import app.clipsync.DatabaseProvider;
import app.clipsync.SecureDataStore;
import app.data.CellWatchBlock;
import app.net.Base64Codec;
import app.permissions.Encoder;
import app.support.ResultUnwrapper;
import app.support.SettingsReader;
import app.util.Failure;
import app.util.Result;
import app.util.Success;
import app.videoinfo.dao.PreferenceVideoInfoStore;
import app.videoinfo.dao.Repository;

import com.mirovex.app.mediaconverter.ResultDb;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.text.Charsets;

public final class MirrorRepository implements Repository {
    public final DatabaseProvider database;
    public final CellWatchBlock dataSource;
    public final Encoder encoder;
    public final CacheStore helper;

    /**
     * Asks for up to Integer.MAX_VALUE entries, in effect all of them; a failed cast or query
     * becomes a failure result rather than an exception.
     */
    public final Result fetchAll() {
        Object result;
        try {
            PreferenceVideoInfoStore store = ((ResultDb) ((SecureDataStore) dataSource).database.holder).resultDao;
            int limit = Integer.MAX_VALUE;
            result = store.listEntries(limit);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return ResultUnwrapper.unwrap(result);
    }

    public final Result insert(MirrorQuery query) {
        Object result;
        try {
            SecureDataStore store = (SecureDataStore) dataSource;
            long id = store.database.storeFor(MirrorQuery.KEY).save(query);
            result = Long.valueOf(id);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Result unwrap = ResultUnwrapper.unwrap(result);
        Result failure;
        // A Failure keeps its error. On Success, the id is only checked to be a Number, and the
        // returned Success carries the saved query. Any other Result subtype throws
        // NoWhenBranchMatchedException.
        if (unwrap instanceof Failure) {
            failure = new Failure(((Failure) unwrap).error);
        } else if (unwrap instanceof Success) {
            ((Number) ((Success) unwrap).value).longValue();
            failure = new Success(query);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return failure;
    }

    public final String hashString(String text) {
        try {
            // The setting value is both the MessageDigest algorithm name and a suffix on the
            // input. For example, text abc with SHA-256 hashes the UTF-8 bytes of abcSHA-256, and
            // an unknown name throws NoSuchAlgorithmException.
            String algorithm = SettingsReader.read("enhanced_vob", helper);
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            StringBuilder builder = new StringBuilder();
            String combined = builder.append(text).append(algorithm).toString();
            Charset utf8 = Charsets.UTF_8;
            byte[] bytes = combined.getBytes(utf8);
            byte[] result = digest.digest(bytes);
            return ((Base64Codec) encoder).encode(result);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public MirrorRepository(DatabaseProvider db, CellWatchBlock dataSource, Encoder encoder) {
        this.database = db;
        this.dataSource = dataSource;
        this.encoder = encoder;
        this.helper = new CacheStore();
    }

    /**
     * Throws any Throwable unchanged without declaring it: the unchecked cast to T is erased, and
     * the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
