/*
 * Hands out DAO objects for one database, building each underlying DAO at most once and caching it
 * in a field of the ResultDb_Impl instance. Every getter uses the same lazy pattern: it reads the
 * field without a lock, and only if that is null it locks the database object, checks again,
 * creates the DAO and reads it back. Most getters then wrap the shared DAO in a new query object
 * on each call. daoFor chooses a getter from the runtime type of a key, and clearTables goes
 * through the getters and closes each DAO.
 */
package app.database.provider;

import app.asked.AskedDaoImpl;
import app.asked.SecondaryCodecDaoImpl;
import app.asked.TypeDaoImpl;
import app.base.SupportBase;
import app.base.SupportHelper;
import app.cleanup.AskedDeleteAdapter;
import app.clip.ClipDao;
import app.config.ClipKey;
import app.config.settings.ConfigDefaults;
import app.data.mirror.MirrorDaoImpl;
import app.db.dao.EasyDaoImpl;
import app.db.dao.MediaDao_Impl;
import app.db.fallbackcodec.FallbackCodecDaoImpl;
import app.db2.RecordStore;
import app.db3.AvcIntraDao;
import app.db3.MediaFolderDao;
import app.convert.model.ScanDefaults;
import app.convert.model.ScanDefaultsAlt;
import app.keys.LaunchGate;
import app.keys.StopGate;
import app.keys.asked.AskedKey;
import app.keys.media.GalleryKey;
import app.keys.media.MediaKey;
import app.keys.media.MirrorKey;
import app.keys.media.UploadKey;
import app.keys.metric.FallbackKey;
import app.keys.metric.MetricKey;
import app.keys.style.EasyKey;
import app.keys.style.StylishKey;
import app.keys.type.TypeKey;
import app.license.db.LicenseDaoImpl;
import app.measure.GalleryDaoImpl;
import app.measure.NotificationDaoImpl;
import app.measure.StylishDaoImpl;
import app.model.ShimAdapter;
import app.paths.PathWriterAdapter;
import app.storage.AvcDatabase;
import app.storage.AvcIntraQueries;
import app.storage.AvcRoomDatabase;
import app.storage2.DelegatingQueries;
import app.storage2.MirrorQueries;
import app.storage2.TrackerQueries;
import app.sync2.RenewalDaoImpl;
import app.upload.db.UploadDao;
import app.wiring.holders.DatabaseHolder;

import com.mirovex.app.mediaconverter.ResultDb;
import com.mirovex.app.mediaconverter.ResultDb_Impl;

import kotlin.NoWhenBranchMatchedException;

import java.util.Objects;

/**
 * Keeps no state of its own, so every cached DAO lives on the database instance and is shared by
 * all providers built on that same database.
 */
public final class ResultDaoProvider {
    /**
     * Held as DatabaseHolder, but each method casts it to ResultDb_Impl or ResultDb, so a holder
     * of any other class fails with ClassCastException on first use.
     */
    public final DatabaseHolder database;

    public ResultDaoProvider(ResultDb resultDb) {
        this.database = resultDb;
    }

    /**
     * Unlike the other getters, this returns the cached PathWriterAdapter itself rather than a new
     * wrapper, so every caller gets the same instance; it is stored in the field named tagDao.
     */
    public final PathWriterAdapter pathDao() {
        PathWriterAdapter pathWriterAdapter;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        // Fast path with no lock. Nothing here resets the field, so once it is set, later calls
        // never take the lock.
        if (resultDb_Impl.tagDao != null) {
            return resultDb_Impl.tagDao;
        }
        // Locking the database instance serialises creation with the other getters, which lock the
        // same object. The recheck inside stops two threads that both saw null from each building
        // an adapter.
        synchronized (resultDb_Impl) {
            if (resultDb_Impl.tagDao == null) {
                resultDb_Impl.tagDao = new PathWriterAdapter(resultDb_Impl);
            }
            // Read back under the lock so the caller gets whatever instance is stored, whichever
            // thread created it.
            pathWriterAdapter = resultDb_Impl.tagDao;
        }
        return pathWriterAdapter;
    }

    /**
     * Checks instanceof in a fixed order, so a key that implements more than one listed type gets
     * the first branch it matches. StopGate and LaunchGate both resolve to conversionDao, and a
     * key that matches no branch throws NoWhenBranchMatchedException.
     */
    public final RecordStore daoFor(MetricKey key){
        RecordStore asked=null;
        if (key instanceof AskedKey){
            asked=errorDao();
        }else if (key instanceof ClipKey){
            asked=presetDao();
        }else if (key instanceof StopGate){
            asked=conversionDao();
        }else if (key instanceof TypeKey){
            asked=sessionDao();
        }else if (key instanceof MirrorKey){
            asked=metadataDao();
        }else if (key instanceof UploadKey){
            asked=cacheDao();
        }else if (key instanceof GalleryKey){
            asked=queueDao();
        }else if (key instanceof FallbackKey){
            asked=jobDao();
        }else if (key instanceof StylishKey){
            asked=logDao();
        }else if (key instanceof EasyKey){
            asked=statsDao();
        }else if (key instanceof ScanDefaultsAlt){
            asked=historyDao();
        }else if (key instanceof ShimAdapter){
            asked=settingsDao();
        }else if (key instanceof ScanDefaults){
            asked=fileDao();
        }else if (key instanceof AvcRoomDatabase){
            asked=tagDao();
        }else if (key instanceof AvcDatabase){
            asked=mediaDao();
        }else if (key instanceof MediaKey){
            // MediaKey builds a new DelegatingQueries over the same cached MediaDao_Impl that
            // thumbnailDao uses, with the same lock-and-recheck creation.
            ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
            MediaDao_Impl mediaDao_Impl;
            if (resultDb_Impl.presetDao != null) {
                mediaDao_Impl = resultDb_Impl.presetDao;
            } else {
                synchronized (resultDb_Impl) {
                    if (resultDb_Impl.presetDao == null) {
                        resultDb_Impl.presetDao = new MediaDao_Impl(resultDb_Impl);
                    }
                    mediaDao_Impl = resultDb_Impl.presetDao;
                }
            }
            asked=new DelegatingQueries(mediaDao_Impl);
        }else if (key instanceof ConfigDefaults){
            // ConfigDefaults and SupportBase take fields straight from ResultDb with no lazy
            // creation, so these two branches yield whatever those fields hold, null included.
            asked=((ResultDb) this.database).daoGetter;
        }else if (key instanceof SupportHelper){
            asked=pathDao();
        }else if (key instanceof LaunchGate){
            asked=conversionDao();
        }else if (key instanceof SupportBase){
            asked=((ResultDb) this.database).resultDao;
        }else{
            throw new NoWhenBranchMatchedException();
        }
        // Only the two ResultDb field branches can leave asked null; every getter branch returns a
        // non-null object.
        return Objects.nonNull(asked) ? asked : null;
    }

    /**
     * Backs TypeKey. It caches a TypeDaoImpl in resultEntityDao and returns a new TypeStore around
     * it on each call; clearTables closes that DAO through the store's dao field.
     */
    public final TypeStore sessionDao() {
        TypeDaoImpl resultEntityDao;
        TypeDaoImpl typeDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.resultEntityDao != null) {
            typeDaoImpl = resultDb_Impl.resultEntityDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.resultEntityDao == null) {
                    resultDb_Impl.resultEntityDao = new TypeDaoImpl(resultDb_Impl);
                }
                resultEntityDao = resultDb_Impl.resultEntityDao;
            }
            // Both branches end with the one cached instance, so repeated calls give distinct
            // TypeStores over a single shared DAO.
            typeDaoImpl = resultEntityDao;
        }
        return new TypeStore(typeDaoImpl);
    }

    /**
     * Backs both StopGate and LaunchGate. It caches a SecondaryCodecDaoImpl in mediaEntityDao and
     * wraps it in a new TrackerQueries on each call.
     */
    public final TrackerQueries conversionDao() {
        SecondaryCodecDaoImpl mediaEntityDao;
        SecondaryCodecDaoImpl secondaryCodecDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.mediaEntityDao != null) {
            secondaryCodecDaoImpl = resultDb_Impl.mediaEntityDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.mediaEntityDao == null) {
                    resultDb_Impl.mediaEntityDao = new SecondaryCodecDaoImpl(resultDb_Impl);
                }
                mediaEntityDao = resultDb_Impl.mediaEntityDao;
            }
            secondaryCodecDaoImpl = mediaEntityDao;
        }
        return new TrackerQueries(secondaryCodecDaoImpl);
    }

    /**
     * Backs AvcDatabase. It caches a MediaFolderDao in the field named queueDao and wraps it in a
     * new AskedDeleteAdapter.
     */
    public final AskedDeleteAdapter mediaDao() {
        MediaFolderDao queueDao;
        MediaFolderDao mediaFolderDao;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.queueDao != null) {
            mediaFolderDao = resultDb_Impl.queueDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.queueDao == null) {
                    resultDb_Impl.queueDao = new MediaFolderDao(resultDb_Impl);
                }
                queueDao = resultDb_Impl.queueDao;
            }
            mediaFolderDao = queueDao;
        }
        return new AskedDeleteAdapter(mediaFolderDao);
    }

    /**
     * Backs AvcRoomDatabase. It caches an AvcIntraDao in the field named jobDao and wraps it in a
     * new AvcIntraQueries.
     */
    public final AvcIntraQueries tagDao() {
        AvcIntraDao jobDao;
        AvcIntraDao avcDao;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.jobDao != null) {
            avcDao = resultDb_Impl.jobDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.jobDao == null) {
                    resultDb_Impl.jobDao = new AvcIntraDao(resultDb_Impl);
                }
                jobDao = resultDb_Impl.jobDao;
            }
            avcDao = jobDao;
        }
        return new AvcIntraQueries(avcDao);
    }

    /**
     * Backs AskedKey. It caches an AskedDaoImpl in the field named historyDao and wraps it in a
     * new DelegatingQueries.
     */
    public final DelegatingQueries errorDao() {
        AskedDaoImpl historyDao;
        AskedDaoImpl askedDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.historyDao != null) {
            askedDaoImpl = resultDb_Impl.historyDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.historyDao == null) {
                    resultDb_Impl.historyDao = new AskedDaoImpl(resultDb_Impl);
                }
                historyDao = resultDb_Impl.historyDao;
            }
            askedDaoImpl = historyDao;
        }
        return new DelegatingQueries(askedDaoImpl);
    }

    /**
     * Closes every DAO the provider reaches. Each getter creates its DAO before returning, so a
     * DAO not built yet is created here only to be closed at once. If one close throws, none of
     * the later ones run.
     */
    public final void clearTables() {
        sessionDao().dao.close();
        conversionDao().dao.close();
        jobDao().dao.close();
        presetDao().dao.close();
        logDao().dao.close();
        // The LicenseDaoImpl is reached directly instead of through fileDao, with the same
        // lock-and-recheck creation, and closed as a RecordStore.
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        RecordStore licenseDao;
        RecordStore recordStore;
        if (resultDb_Impl.licenseDao != null) {
            licenseDao = resultDb_Impl.licenseDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.licenseDao == null) {
                    resultDb_Impl.licenseDao = new LicenseDaoImpl(resultDb_Impl);
                }
                licenseDao = resultDb_Impl.licenseDao;
            }
        }
        recordStore = licenseDao;
        recordStore.close();
        cacheDao().dao.close();
        historyDao().dao.close();
        statsDao().dao.close();
        queueDao().dao.close();
        metadataDao().dao.close();
        // thumbnailDao wraps the MediaDao_Impl from presetDao, the same one the MediaKey branch of
        // daoFor uses, so that DAO is closed here.
        thumbnailDao().dao.close();
        errorDao().dao.close();
        settingsDao().dao.close();
        // pathDao hands back the adapter itself, so close is called on it directly rather than
        // through a dao field.
        pathDao().close();
        // These two ResultDb fields are never created lazily, so each is closed only when it is
        // non-null.
        if (((ResultDb) database).daoGetter != null) ((ResultDb) database).daoGetter.close();
        if (((ResultDb) database).resultDao != null) ((ResultDb) database).resultDao.close();
        tagDao().dao.close();
        mediaDao().dao.close();
    }

    /**
     * Backs UploadKey. It caches an UploadDao in the field named notificationDao and wraps it in a
     * new DelegatingQueries.
     */
    public final DelegatingQueries cacheDao() {
        UploadDao notificationDao;
        UploadDao uploadDao;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.notificationDao != null) {
            uploadDao = resultDb_Impl.notificationDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.notificationDao == null) {
                    resultDb_Impl.notificationDao = new UploadDao(resultDb_Impl);
                }
                notificationDao = resultDb_Impl.notificationDao;
            }
            uploadDao = notificationDao;
        }
        return new DelegatingQueries(uploadDao);
    }

    /**
     * Backs MirrorKey. It caches a MirrorDaoImpl in the field named settingsDao and wraps it in a
     * new MirrorQueries.
     */
    public final MirrorQueries metadataDao() {
        MirrorDaoImpl settingsDao;
        MirrorDaoImpl mirrorDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.settingsDao != null) {
            mirrorDaoImpl = resultDb_Impl.settingsDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.settingsDao == null) {
                    resultDb_Impl.settingsDao = new MirrorDaoImpl(resultDb_Impl);
                }
                settingsDao = resultDb_Impl.settingsDao;
            }
            mirrorDaoImpl = settingsDao;
        }
        return new MirrorQueries(mirrorDaoImpl);
    }

    /**
     * Backs ClipKey. It caches a ClipDao in the field named folderDao and wraps it in a new
     * ClipQueries.
     */
    public final ClipQueries presetDao() {
        ClipDao presetDao;
        ClipDao clipDao;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.folderDao != null) {
            clipDao = resultDb_Impl.folderDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.folderDao == null) {
                    resultDb_Impl.folderDao = new ClipDao(resultDb_Impl);
                }
                presetDao = resultDb_Impl.folderDao;
            }
            clipDao = presetDao;
        }
        return new ClipQueries(clipDao);
    }

    /**
     * Backs StylishKey. It caches a StylishDaoImpl in the field named clipDao and wraps it in a
     * new DelegatingQueries.
     */
    public final DelegatingQueries logDao() {
        StylishDaoImpl clipDao;
        StylishDaoImpl stylishDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.clipDao != null) {
            stylishDaoImpl = resultDb_Impl.clipDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.clipDao == null) {
                    resultDb_Impl.clipDao = new StylishDaoImpl(resultDb_Impl);
                }
                clipDao = resultDb_Impl.clipDao;
            }
            stylishDaoImpl = clipDao;
        }
        return new DelegatingQueries(stylishDaoImpl);
    }

    /**
     * Backs FallbackKey. It caches a FallbackCodecDaoImpl in the field named codecDao and wraps it
     * in a new DelegatingQueries.
     */
    public final DelegatingQueries jobDao() {
        FallbackCodecDaoImpl codecDao;
        FallbackCodecDaoImpl fallbackCodecDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.codecDao != null) {
            fallbackCodecDaoImpl = resultDb_Impl.codecDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.codecDao == null) {
                    resultDb_Impl.codecDao = new FallbackCodecDaoImpl(resultDb_Impl);
                }
                codecDao = resultDb_Impl.codecDao;
            }
            fallbackCodecDaoImpl = codecDao;
        }
        return new DelegatingQueries(fallbackCodecDaoImpl);
    }

    /**
     * Backs EasyKey. It caches an EasyDaoImpl in the field named fileDao and wraps it in a new
     * DelegatingQueries.
     */
    public final DelegatingQueries statsDao() {
        EasyDaoImpl fileDao;
        EasyDaoImpl easyDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.fileDao != null) {
            easyDaoImpl = resultDb_Impl.fileDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.fileDao == null) {
                    resultDb_Impl.fileDao = new EasyDaoImpl(resultDb_Impl);
                }
                fileDao = resultDb_Impl.fileDao;
            }
            easyDaoImpl = fileDao;
        }
        return new DelegatingQueries(easyDaoImpl);
    }

    /**
     * Backs ScanDefaultsAlt. It caches a NotificationDaoImpl in the field named requestDao and
     * wraps it in a new DelegatingQueries.
     */
    public final DelegatingQueries historyDao() {
        NotificationDaoImpl requestDao;
        NotificationDaoImpl notificationDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.requestDao != null) {
            notificationDaoImpl = resultDb_Impl.requestDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.requestDao == null) {
                    resultDb_Impl.requestDao = new NotificationDaoImpl(resultDb_Impl);
                }
                requestDao = resultDb_Impl.requestDao;
            }
            notificationDaoImpl = requestDao;
        }
        return new DelegatingQueries(notificationDaoImpl);
    }

    /**
     * No key in daoFor leads here; it shares the presetDao field with the MediaKey branch, so both
     * wrap the same MediaDao_Impl.
     */
    public final DelegatingQueries thumbnailDao() {
        MediaDao_Impl presetDao;
        MediaDao_Impl mediaDao_Impl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.presetDao != null) {
            mediaDao_Impl = resultDb_Impl.presetDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.presetDao == null) {
                    resultDb_Impl.presetDao = new MediaDao_Impl(resultDb_Impl);
                }
                presetDao = resultDb_Impl.presetDao;
            }
            mediaDao_Impl = presetDao;
        }
        return new DelegatingQueries(mediaDao_Impl);
    }

    /**
     * Backs GalleryKey. It caches a GalleryDaoImpl in the field named taskDao and wraps it in a
     * new DelegatingQueries.
     */
    public final DelegatingQueries queueDao() {
        GalleryDaoImpl taskDao;
        GalleryDaoImpl galleryDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.taskDao != null) {
            galleryDaoImpl = resultDb_Impl.taskDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.taskDao == null) {
                    resultDb_Impl.taskDao = new GalleryDaoImpl(resultDb_Impl);
                }
                taskDao = resultDb_Impl.taskDao;
            }
            galleryDaoImpl = taskDao;
        }
        return new DelegatingQueries(galleryDaoImpl);
    }

    /**
     * Backs ShimAdapter. It caches a RenewalDaoImpl in the field named profileDao and wraps it in
     * a new DelegatingQueries.
     */
    public final DelegatingQueries settingsDao() {
        RenewalDaoImpl profileDao;
        RenewalDaoImpl renewalDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.profileDao != null) {
            renewalDaoImpl = resultDb_Impl.profileDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.profileDao == null) {
                    resultDb_Impl.profileDao = new RenewalDaoImpl(resultDb_Impl);
                }
                profileDao = resultDb_Impl.profileDao;
            }
            renewalDaoImpl = profileDao;
        }
        return new DelegatingQueries(renewalDaoImpl);
    }

    /**
     * Backs ScanDefaults. It caches a LicenseDaoImpl in licenseDao, the same instance clearTables
     * reaches directly, and wraps it in a new DelegatingQueries.
     */
    public final DelegatingQueries fileDao() {
        LicenseDaoImpl licenseDao;
        LicenseDaoImpl licenseDaoImpl;
        ResultDb_Impl resultDb_Impl = (ResultDb_Impl) this.database;
        if (resultDb_Impl.licenseDao != null) {
            licenseDaoImpl = resultDb_Impl.licenseDao;
        } else {
            synchronized (resultDb_Impl) {
                if (resultDb_Impl.licenseDao == null) {
                    resultDb_Impl.licenseDao = new LicenseDaoImpl(resultDb_Impl);
                }
                licenseDao = resultDb_Impl.licenseDao;
            }
            licenseDaoImpl = licenseDao;
        }
        return new DelegatingQueries(licenseDaoImpl);
    }
}
