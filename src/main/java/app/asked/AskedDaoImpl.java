/*
 * Reads and writes rows of the asked table through the Room database passed to the constructor,
 * and turns each row into an AskedEntity. Writes go through adapters and pooled statements that
 * the constructor builds once. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached. The three queries, listPage, findById and findNearest,
 * share one mapping pattern: resolve 111 column indexes, then rebuild two plain values and twelve
 * column groups per row, each group left null when all its columns are NULL. findRecords,
 * loadRecords and findClosest wrap those queries in a transaction.
 */
package app.asked;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.alignment.AlignmentsColumns;
import app.codec.PrimaryCodecColumns;
import app.details.ClipDetailsColumns;
import app.details.SettingsColumns;
import app.entry.Entity;
import app.entry.LoadColumns;
import app.fps.FpsColumns;
import app.fps.UpdatableRecord;
import app.mirror.MirrorColumns;
import app.record.AskedEntity;
import app.record.ResumeColumns;
import app.search.SearchColumns;
import app.stream.StreamColumns;
import app.vault.VaultColumns;
import app.video.VideoEncodedColumns;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the BaseRecordStore operations for asked rows. Every public method either runs SQL
 * directly through database or hands the work to one of the adapter and statement fields. Callers
 * pass the base types Entity and UpdatableRecord or raw lists. insertEntry, insertRecord and
 * update cast their argument to AskedEntity, so a wrong type shows up as a ClassCastException at
 * run time, not as a compile error.
 */
public final class AskedDaoImpl extends app.db2.BaseRecordStore {
    /**
     * The Room database behind every query, statement compile and transaction in this class. The
     * adapters and statements are built against the same instance, so when they run on the calling
     * thread inside beginTransaction, their writes belong to the transaction opened there.
     */
    public final RoomDatabase database;
    /**
     * Pooled statement used only by deleteById. It is acquired and released around each call, and
     * the id is bound to its first parameter before it runs.
     */
    public final AskedDeleteStatement deleteStatement;
    /**
     * Pooled statement that close() executes with no bound arguments. Each acquire must be
     * followed by a release so the next caller can reuse the compiled statement.
     */
    public final AskedDeleteAllStatement clearStatement;
    /**
     * Adapter behind insertRecord and insertRecords. It binds the entity fields itself; nothing in
     * this class touches them on the write path.
     */
    public final AskedInsertAdapter insertAdapter;
    /**
     * Adapter behind insertEntry and insertEntries. Choosing one of those two methods over
     * insertRecord or insertRecords is what selects this adapter instead of insertAdapter.
     */
    public final AskedInsertOrReplaceAdapter insertOrReplaceAdapter;
    /**
     * Adapter whose handle call does the write for update. Its int result is what update returns.
     */
    public final AskedUpdateAdapter updateAdapter;

    /**
     * Takes the generated ResultDb_Impl but keeps it only as a RoomDatabase, which is all the
     * methods below use. Each adapter and statement is created here once, against that same
     * instance, so later calls reuse them and never rebuild them.
     */
    public AskedDaoImpl(ResultDb_Impl database) {
        this.database = database;
        this.insertAdapter = new AskedInsertAdapter(database);
        this.insertOrReplaceAdapter = new AskedInsertOrReplaceAdapter(database);
        new AskedDeleteAdapter(database);
        this.updateAdapter = new AskedUpdateAdapter(database);
        new AskedInsertListAdapter(database);
        this.deleteStatement = new AskedDeleteStatement(database);
        new AskedClearStatement(database);
        this.clearStatement = new AskedDeleteAllStatement(database);
    }

    /**
     * Returns a list with at most one asked row. Both arguments go unused and listPage is called
     * with a limit of 1, so the list has size 0 on an empty table and size 1 otherwise.
     */
    @Override
    public final List findRecords(int i, String str) {
        // The read runs inside a transaction, so the query in listPage sees one consistent state
        // of the table. No suspending-transaction check is made here because listPage makes it
        // itself.
        this.database.beginTransaction();
        try {
            List records = listPage(1);
            // Marks the transaction for commit only after listPage has returned. If listPage
            // throws, this line is skipped and endTransaction rolls the transaction back.
            this.database.setTransactionSuccessful();
            return records;
        } finally {
            // endTransaction runs on both the normal and the exceptional path, so a failed read
            // never leaves a transaction open on this thread.
            this.database.endTransaction();
        }
    }

    /**
     * Deletes through the pooled deleteStatement with the id bound to its first parameter. It
     * returns the affected-row count from executeUpdateDelete, so 0 means nothing matched.
     */
    @Override
    public final int deleteById(long id) {
        // Room rejects a blocking call made from inside a suspending transaction. The check comes
        // before acquire, so a rejected call never takes the shared statement.
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It must be paired with release, and the
        // finally block guarantees that even when the delete throws.
        SupportSQLiteStatement stmt = deleteStatement.acquire();
        // Statement parameters are numbered from 1, so this binds the first placeholder.
        stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            // Executes after beginTransaction, so the delete commits or rolls back as one unit
            // together with anything else in this transaction.
            int result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            // Released only after endTransaction, so no other caller can take and rebind the
            // statement while this delete's transaction is still open.
            deleteStatement.release(stmt);
        }
    }

    /**
     * Runs a write, not a resource release. The pooled clearStatement executes with no arguments
     * inside a transaction, and its row count is thrown away.
     */
    @Override
    public final void close() {
        database.assertNotSuspendingTransaction();
        // Acquired after the suspending-transaction check and released in the finally block, the
        // same pairing deleteById uses.
        SupportSQLiteStatement stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            // The affected-row count is dropped, so callers of close() get no signal of how many
            // rows changed.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(stmt);
        }
    }

    /**
     * Writes one row through insertOrReplaceAdapter and returns the id that insertAndReturnId
     * reports. It differs from insertRecord only in which adapter performs the write.
     */
    @Override
    public final long insertEntry(Entity entity) {
        // The cast throws ClassCastException for any Entity that is not an AskedEntity. It happens
        // before the transaction begins, so a wrong type leaves the database untouched.
        AskedEntity askedEntity = (AskedEntity) entity;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs inside the transaction begun above. If the adapter throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
            long result = insertOrReplaceAdapter.insertAndReturnId(askedEntity);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Applies updateAdapter to one record inside a transaction and returns the int that handle
     * produces, unchanged.
     */
    @Override
    public final int update(UpdatableRecord record) {
        // The cast through Object lets the compiler accept a cast from UpdatableRecord to
        // AskedEntity. At run time it still throws ClassCastException unless the record really is
        // an AskedEntity, and it does so before the transaction opens.
        AskedEntity askedEntity = (AskedEntity) (Object) record;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs only after beginTransaction, so its write is committed by
            // setTransactionSuccessful and endTransaction together, or rolled back if handle
            // throws.
            int result = updateAdapter.handle(askedEntity);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns 0 for every argument, including an empty or null list. It neither touches the
     * database nor opens a transaction.
     */
    @Override
    public final int updateRecords(ArrayList list) {
        return 0;
    }

    /**
     * Single-row insert through insertAdapter. The long returned is whatever insertAndReturnId
     * reports for the row it wrote.
     */
    @Override
    public final long insertRecord(Entity entity) {
        AskedEntity askedEntity = (AskedEntity) entity;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long result = insertAdapter.insertAndReturnId(askedEntity);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same shape as findRecords, but it passes the caller's limit through. For example,
     * loadRecords(5) yields up to five entities and loadRecords(0) yields an empty list.
     */
    @Override
    public final List loadRecords(int limit) {
        // There is no suspending-transaction check here; listPage makes it after it binds the
        // limit.
        database.beginTransaction();
        try {
            List records = listPage(limit);
            database.setTransactionSuccessful();
            return records;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Bulk insert. The whole list goes to insertAdapter in one call inside one transaction, so if
     * the adapter throws part way, the rows it already wrote in this call are rolled back with the
     * rest.
     */
    @Override
    public final List insertRecords(List list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter's id list goes to the caller as is; it is neither copied nor checked
            // against the size of the input list.
            List ids = insertAdapter.insertAndReturnIdsList(list);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the row whose ad_block is nearest to target, found by findNearest, or null when the
     * table is empty. str is not used, and the transaction only wraps that single read.
     */
    @Override
    public final Entity findClosest(String str, long target) {
        database.beginTransaction();
        try {
            // findNearest returns an AskedEntity, and that is widened to Entity on return, so no
            // cast is needed in this direction.
            AskedEntity entity = findNearest(target);
            database.setTransactionSuccessful();
            return entity;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Calls the BaseRecordStore version of findRecord inside a transaction and narrows its result
     * to AskedEntity.
     */
    @Override
    public final Entity findRecord(String str, int i) {
        database.beginTransaction();
        try {
            // super.findRecord calls the base-class method, not this override, so there is no
            // recursion. The cast throws ClassCastException if the base returns some other Entity
            // subtype, while a null result passes through the cast unchanged.
            AskedEntity entity = (AskedEntity) super.findRecord(str, i);
            database.setTransactionSuccessful();
            return entity;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Bulk counterpart of insertEntry. The whole list goes to insertOrReplaceAdapter in one call,
     * under one transaction.
     */
    @Override
    public final List insertEntries(List list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs inside the transaction, so if the adapter fails on a later element, the writes
            // for earlier elements in this call are rolled back too.
            List ids = insertOrReplaceAdapter.insertAndReturnIdsList(list);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Loads up to limit rows from asked and maps each one to an AskedEntity. The query has no
     * ORDER BY, so SQLite decides which rows make up the page and in what order they come back.
     */
    @Override
    public final List listPage(int limit) {
        // acquire takes a query object from Room's pool, sized for one bound argument. It is
        // handed back in the finally block below, after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM asked LIMIT ?", 1);
        // The limit is bound as a parameter instead of being joined into the text, so the pooled
        // SQL string never changes. In SQLite a negative limit removes the upper bound, and a
        // limit of 0 returns no rows.
        query.bindLong(1, limit);
        // Checked after the query is prepared but before it runs, so a call from inside a
        // suspending transaction fails before any cursor exists.
        database.assertNotSuspendingTransaction();
        // The false argument tells DBUtil not to copy the cursor first, and the null means there
        // is no cancellation signal. The cursor is read directly and closed in the finally block.
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList list;
        try {
            // Column indexes are resolved once, before the loop, so each row needs only positional
            // reads. getColumnIndexOrThrow throws IllegalArgumentException when the result has no
            // such column, so a schema mismatch shows up before any row is read.
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            // Every column of a group starts with the group's prefix, followed by the field's own
            // name, as searchsmall and searchstart do for the search group. The prefix is the only
            // thing that tells apart the many columns ending in media_converter.
            int searchSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchsmall");
            int searchStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchstart");
            int resumeMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resumemedia_converter");
            int clipDetailsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsmedia_converter");
            int clipDetailsArtistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsartist");
            int clipDetailsPressureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailspressure");
            int clipDetailsShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsshare");
            int loadMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmedia_converter");
            int loadMaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadma");
            int loadMountedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmounted");
            int loadPauseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadpause");
            int loadMotionTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmotion_titles");
            int loadOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadorientation");
            int loadReorderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadreorder");
            int loadSongIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadsong");
            int loadTimelineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadtimeline");
            int loadVideoProjectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadvideo_projector");
            int loadAppIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadappId");
            // The primary_codec group is the widest. Its twenty-four columns run from
            // primary_codecmedia_converter to primary_codechigh_efficiency_image_file_format, and
            // that order matches the order of the reads and constructor arguments further down.
            int codecMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmedia_converter");
            int codecShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecshare");
            int codecStickersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecstickers");
            int codec3g2Index = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codec3g2");
            int codec3gpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codec3gp");
            int codecF4pIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecf4p");
            int codecFl4vIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecfl4v");
            int codecFlvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecflv");
            int codecM4vIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecm4v");
            int codecMp2Index = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmp2");
            int codecMpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmpe");
            int codecMpgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmpg");
            int codecRoqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecroq");
            int codecSviIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecsvi");
            int codecAnimationEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecanimation_end");
            int codecComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codeccomputer");
            int codecFullScanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecfull_scan");
            int codecManifestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmanifest");
            int codecOneTapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecone_tap");
            int codecAnimationStartedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecanimation_started");
            int codecHideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codechide");
            int codecPencilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecpencil");
            int codecUninstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecuninstalled");
            int codecHeifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codechigh_efficiency_image_file_format");
            // The stream group's fourteen columns begin here. Only streampersonalized among them
            // is mapped to a nullable field.
            int streamMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streammedia_converter");
            int streamAtomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamatom");
            int streamCanceledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamcanceled");
            int streamDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdownload");
            int streamCmdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamcmd");
            int streamPanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streampan");
            int streamDecoderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdecoder");
            int streamDeniedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdenied");
            int streamDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamduration");
            int streamErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamerror");
            int streamExistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamexist");
            int streamInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streaminfo");
            int streamPersonalizedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streampersonalized");
            int streamUnsecuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamunsecured");
            int settingsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsmedia_converter");
            int settingsCodecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingscodec");
            int settingsCaptivatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingscaptivating");
            int settingsDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsdefault");
            int settingsDsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsds");
            int settingsSpeedControlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsspeed_control");
            int settingsMeasureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsmeasure");
            int fpsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsmedia_converter");
            int fpsExposureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsexposure");
            int fpsNotificationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsnotifications");
            int alignmentsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmedia_converter");
            int alignmentsSdCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentssd_card");
            int alignmentsSmoothIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentssmooth");
            int alignmentsAddMusicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsadd_music");
            int alignmentsArtificialIntelligenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsartificial_intelligence");
            int alignmentsAudienceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsaudience");
            int alignmentsAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsaudio");
            int alignmentsCommerciallyLicensedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentscommercially_licensed");
            int alignmentsEffectsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentseffects");
            int alignmentsInternalAudioRecordingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsinternal_audio_recording");
            int alignmentsMiddlePartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmiddle_part");
            int alignmentsMonthlyPlanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmonthly_plan");
            int alignmentsMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmotion");
            int alignmentsTimerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstimer");
            int alignmentsTrendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstrending");
            int alignmentsTrimIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstrim");
            int alignmentsAnnouncementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsannouncements");
            int alignmentsInputMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsinput_method");
            // The vault group has four columns, three of which map to Strings, so
            // vaultmedia_converter is the only one of them read as a primitive.
            int vaultMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmedia_converter");
            int vaultAliveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultalive");
            int vaultMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmatrix");
            int vaultMembershipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmembership");
            int mirrorMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrormedia_converter");
            int mirrorAvchdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirroravchd");
            int mirrorAvcoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirroravco");
            int mirrorCpuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorcpu");
            int mirrorFlacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorflac");
            int mirrorH263Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh263");
            int mirrorExternalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorexternal");
            int mirrorH261Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh261");
            int mirrorH262Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh262");
            int mirrorWavIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorwav");
            int mirrorH264Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh264");
            int mirrorVobIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorvob");
            int mirrorWebpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorwebp");
            int mirrorF4pIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorf4p");
            // The seven video group columns share the video_encoded_invisible_light prefix, which
            // the Java variable names drop. Searching the code for a full column name will find
            // only these lookup lines, not the reads.
            int videoMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightmedia_converter");
            int videoCompressionFormatsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightcompression_formats");
            int videoColorModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightcolor_model");
            int videoWmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightwmv");
            int videoTimelineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lighttimeline");
            int videoOnDemandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightvideo_on_demand");
            int videoUninstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightuninstalled");
            // Sized to the cursor's row count so the list never has to grow while rows are added.
            // Because of the LIMIT clause, that count is never more than a non-negative limit.
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            // On an empty result the loop body never runs and the list stays empty.
            while (cursor.moveToNext()) {
                // The two plain columns are read without a null check. They become the first two
                // AskedEntity constructor arguments.
                long ac3 = cursor.getLong(ac3Index);
                long adBlock = cursor.getLong(adBlockIndex);
                SearchColumns search;
                // A group is left null only when every one of its columns is NULL. If even one
                // holds a value, the group is built. For example, searchsmall NULL with
                // searchstart set yields SearchColumns(null, start).
                if (cursor.isNull(searchSmallIndex) && cursor.isNull(searchStartIndex)) {
                    search = null;
                } else {
                    String searchSmall = cursor.isNull(searchSmallIndex) ? null : cursor.getString(searchSmallIndex);
                    String searchStart = cursor.isNull(searchStartIndex) ? null : cursor.getString(searchStartIndex);
                    search = new SearchColumns(searchSmall, searchStart);
                }
                ResumeColumns resume;
                // resume has a single column, so its test is just whether that one column is NULL:
                // NULL gives a null group, and any value gives a ResumeColumns.
                if (!cursor.isNull(resumeMediaConverterIndex)) {
                    // Booleans are stored as integers. Any nonzero value, such as 1 or 2, reads as
                    // true, and 0 reads as false.
                    boolean resumeMediaConverter = cursor.getInt(resumeMediaConverterIndex) != 0;
                    resume = new ResumeColumns(resumeMediaConverter);
                } else {
                    resume = null;
                }
                ClipDetailsColumns clipDetails;
                // clip_details is built as soon as any of its four columns holds a value. Its
                // boolean, int and long fields are then read with no null check of their own, so
                // only the String field can carry a NULL through as null.
                if (cursor.isNull(clipDetailsMediaConverterIndex) && cursor.isNull(clipDetailsArtistIndex)
                        && cursor.isNull(clipDetailsPressureIndex) && cursor.isNull(clipDetailsShareIndex)) {
                    clipDetails = null;
                } else {
                    boolean clipDetailsMediaConverter = cursor.getInt(clipDetailsMediaConverterIndex) != 0;
                    int clipDetailsArtist = cursor.getInt(clipDetailsArtistIndex);
                    // Only String fields are null-checked one by one, because only they can hold
                    // null; primitive fields cannot.
                    String clipDetailsPressure = cursor.isNull(clipDetailsPressureIndex) ? null : cursor.getString(clipDetailsPressureIndex);
                    long clipDetailsShare = cursor.getLong(clipDetailsShareIndex);
                    clipDetails = new ClipDetailsColumns(clipDetailsMediaConverter, clipDetailsArtist, clipDetailsPressure, clipDetailsShare);
                }
                LoadColumns load;
                // The load null test covers all eleven load columns. A row that sets only
                // loadappId still gets a LoadColumns, and its nine primitive fields are read from
                // NULL cells.
                if (cursor.isNull(loadMediaConverterIndex) && cursor.isNull(loadMaIndex) && cursor.isNull(loadMountedIndex)
                        && cursor.isNull(loadPauseIndex) && cursor.isNull(loadMotionTitlesIndex) && cursor.isNull(loadOrientationIndex)
                        && cursor.isNull(loadReorderIndex) && cursor.isNull(loadSongIndex) && cursor.isNull(loadTimelineIndex)
                        && cursor.isNull(loadVideoProjectorIndex) && cursor.isNull(loadAppIdIndex)) {
                    load = null;
                } else {
                    // Reads follow the constructor's parameter order. Changing the order of these
                    // reads is harmless, but changing the order of the constructor arguments would
                    // silently swap values of the same type, such as the several long fields in
                    // this group.
                    boolean loadMediaConverter = cursor.getInt(loadMediaConverterIndex) != 0;
                    long loadMa = cursor.getLong(loadMaIndex);
                    long loadMounted = cursor.getLong(loadMountedIndex);
                    long loadPause = cursor.getLong(loadPauseIndex);
                    int loadMotionTitles = cursor.getInt(loadMotionTitlesIndex);
                    long loadOrientation = cursor.getLong(loadOrientationIndex);
                    long loadReorder = cursor.getLong(loadReorderIndex);
                    long loadSong = cursor.getLong(loadSongIndex);
                    int loadTimeline = cursor.getInt(loadTimelineIndex);
                    // loadvideo_projector and loadappId are the group's two nullable fields. A
                    // NULL in either stays null inside an otherwise filled LoadColumns.
                    String loadVideoProjector = cursor.isNull(loadVideoProjectorIndex) ? null : cursor.getString(loadVideoProjectorIndex);
                    String loadAppId = cursor.isNull(loadAppIdIndex) ? null : cursor.getString(loadAppIdIndex);
                    load = new LoadColumns(loadMediaConverter, loadMa, loadMounted, loadPause, loadMotionTitles, loadOrientation,
                            loadReorder, loadSong, loadTimeline, loadVideoProjector, loadAppId);
                }
                PrimaryCodecColumns primaryCodec;
                // The all-NULL test spans all twenty-four primary_codec columns. If any single one
                // is set, a PrimaryCodecColumns is created, with every primitive field read from
                // its cell whether or not that cell is NULL.
                if (cursor.isNull(codecMediaConverterIndex) && cursor.isNull(codecShareIndex) && cursor.isNull(codecStickersIndex)
                        && cursor.isNull(codec3g2Index) && cursor.isNull(codec3gpIndex) && cursor.isNull(codecF4pIndex)
                        && cursor.isNull(codecFl4vIndex) && cursor.isNull(codecFlvIndex) && cursor.isNull(codecM4vIndex)
                        && cursor.isNull(codecMp2Index) && cursor.isNull(codecMpeIndex) && cursor.isNull(codecMpgIndex)
                        && cursor.isNull(codecRoqIndex) && cursor.isNull(codecSviIndex) && cursor.isNull(codecAnimationEndIndex)
                        && cursor.isNull(codecComputerIndex) && cursor.isNull(codecFullScanIndex) && cursor.isNull(codecManifestIndex)
                        && cursor.isNull(codecOneTapIndex) && cursor.isNull(codecAnimationStartedIndex) && cursor.isNull(codecHideIndex)
                        && cursor.isNull(codecPencilIndex) && cursor.isNull(codecUninstalledIndex) && cursor.isNull(codecHeifIndex)) {
                    primaryCodec = null;
                } else {
                    boolean codecMediaConverter = cursor.getInt(codecMediaConverterIndex) != 0;
                    long codecShare = cursor.getLong(codecShareIndex);
                    boolean codecStickers = cursor.getInt(codecStickersIndex) != 0;
                    long codec3g2 = cursor.getLong(codec3g2Index);
                    long codec3gp = cursor.getLong(codec3gpIndex);
                    long codecF4p = cursor.getLong(codecF4pIndex);
                    // fl4v, svi and computer are read as float. Stored values with more
                    // significant digits than a float holds, roughly seven, are rounded here;
                    // 0.1234567891, for example, comes back near 0.12345679.
                    float codecFl4v = cursor.getFloat(codecFl4vIndex);
                    int codecFlv = cursor.getInt(codecFlvIndex);
                    long codecM4v = cursor.getLong(codecM4vIndex);
                    long codecMp2 = cursor.getLong(codecMp2Index);
                    // mpe and mpg are boxed, so each keeps a NULL as null even when the rest of
                    // the group is present. For example, primary_codecmpe NULL with
                    // primary_codecshare 5 gives codecMpe null and codecShare 5.
                    Integer codecMpe = cursor.isNull(codecMpeIndex) ? null : Integer.valueOf(cursor.getInt(codecMpeIndex));
                    Long codecMpg = cursor.isNull(codecMpgIndex) ? null : Long.valueOf(cursor.getLong(codecMpgIndex));
                    long codecRoq = cursor.getLong(codecRoqIndex);
                    float codecSvi = cursor.getFloat(codecSviIndex);
                    long codecAnimationEnd = cursor.getLong(codecAnimationEndIndex);
                    float codecComputer = cursor.getFloat(codecComputerIndex);
                    long codecFullScan = cursor.getLong(codecFullScanIndex);
                    int codecManifest = cursor.getInt(codecManifestIndex);
                    boolean codecOneTap = cursor.getInt(codecOneTapIndex) != 0;
                    long codecAnimationStarted = cursor.getLong(codecAnimationStartedIndex);
                    long codecHide = cursor.getLong(codecHideIndex);
                    int codecPencil = cursor.getInt(codecPencilIndex);
                    long codecUninstalled = cursor.getLong(codecUninstalledIndex);
                    boolean codecHeif = cursor.getInt(codecHeifIndex) != 0;
                    primaryCodec = new PrimaryCodecColumns(codecMediaConverter, codecShare, codecStickers, codec3g2, codec3gp,
                            codecF4p, codecFl4v, codecFlv, codecM4v, codecMp2, codecMpe, codecMpg, codecRoq, codecSvi,
                            codecAnimationEnd, codecComputer, codecFullScan, codecManifest, codecOneTap, codecAnimationStarted,
                            codecHide, codecPencil, codecUninstalled, codecHeif);
                }
                StreamColumns stream;
                // The stream test covers all fourteen stream columns before any of them is read.
                if (cursor.isNull(streamMediaConverterIndex) && cursor.isNull(streamAtomIndex) && cursor.isNull(streamCanceledIndex)
                        && cursor.isNull(streamDownloadIndex) && cursor.isNull(streamCmdIndex) && cursor.isNull(streamPanIndex)
                        && cursor.isNull(streamDecoderIndex) && cursor.isNull(streamDeniedIndex) && cursor.isNull(streamDurationIndex)
                        && cursor.isNull(streamErrorIndex) && cursor.isNull(streamExistIndex) && cursor.isNull(streamInfoIndex)
                        && cursor.isNull(streamPersonalizedIndex) && cursor.isNull(streamUnsecuredIndex)) {
                    stream = null;
                } else {
                    boolean streamMediaConverter = cursor.getInt(streamMediaConverterIndex) != 0;
                    boolean streamAtom = cursor.getInt(streamAtomIndex) != 0;
                    long streamCanceled = cursor.getLong(streamCanceledIndex);
                    boolean streamDownload = cursor.getInt(streamDownloadIndex) != 0;
                    long streamCmd = cursor.getLong(streamCmdIndex);
                    long streamPan = cursor.getLong(streamPanIndex);
                    long streamDecoder = cursor.getLong(streamDecoderIndex);
                    int streamDenied = cursor.getInt(streamDeniedIndex);
                    long streamDuration = cursor.getLong(streamDurationIndex);
                    int streamError = cursor.getInt(streamErrorIndex);
                    // exist is the only float in the stream group. denied and error are read as
                    // int, and the other numeric fields as long.
                    float streamExist = cursor.getFloat(streamExistIndex);
                    long streamInfo = cursor.getLong(streamInfoIndex);
                    String streamPersonalized = cursor.isNull(streamPersonalizedIndex) ? null : cursor.getString(streamPersonalizedIndex);
                    long streamUnsecured = cursor.getLong(streamUnsecuredIndex);
                    stream = new StreamColumns(streamMediaConverter, streamAtom, streamCanceled, streamDownload, streamCmd,
                            streamPan, streamDecoder, streamDenied, streamDuration, streamError, streamExist, streamInfo,
                            streamPersonalized, streamUnsecured);
                }
                // Settings has seven columns: four map to booleans decoded with != 0, and the rest
                // to a long, an int and another long.
                SettingsColumns settings;
                if (cursor.isNull(settingsMediaConverterIndex) && cursor.isNull(settingsCodecIndex)
                        && cursor.isNull(settingsCaptivatingIndex) && cursor.isNull(settingsDefaultIndex)
                        && cursor.isNull(settingsDsIndex) && cursor.isNull(settingsSpeedControlIndex)
                        && cursor.isNull(settingsMeasureIndex)) {
                    settings = null;
                } else {
                    boolean settingsMediaConverter = cursor.getInt(settingsMediaConverterIndex) != 0;
                    long settingsCodec = cursor.getLong(settingsCodecIndex);
                    boolean settingsCaptivating = cursor.getInt(settingsCaptivatingIndex) != 0;
                    int settingsDefault = cursor.getInt(settingsDefaultIndex);
                    long settingsDs = cursor.getLong(settingsDsIndex);
                    boolean settingsSpeedControl = cursor.getInt(settingsSpeedControlIndex) != 0;
                    boolean settingsMeasure = cursor.getInt(settingsMeasureIndex) != 0;
                    settings = new SettingsColumns(settingsMediaConverter, settingsCodec, settingsCaptivating, settingsDefault,
                            settingsDs, settingsSpeedControl, settingsMeasure);
                }
                // With only three columns, fps is null exactly when fpsmedia_converter,
                // fpsexposure and fpsnotifications are all NULL.
                FpsColumns fps;
                if (cursor.isNull(fpsMediaConverterIndex) && cursor.isNull(fpsExposureIndex) && cursor.isNull(fpsNotificationsIndex)) {
                    fps = null;
                } else {
                    boolean fpsMediaConverter = cursor.getInt(fpsMediaConverterIndex) != 0;
                    long fpsExposure = cursor.getLong(fpsExposureIndex);
                    long fpsNotifications = cursor.getLong(fpsNotificationsIndex);
                    fps = new FpsColumns(fpsMediaConverter, fpsExposure, fpsNotifications);
                }
                AlignmentsColumns alignments;
                // The alignments test chains all eighteen columns with &&, so evaluation stops at
                // the first column that is not NULL and the group is built.
                if (cursor.isNull(alignmentsMediaConverterIndex) && cursor.isNull(alignmentsSdCardIndex)
                        && cursor.isNull(alignmentsSmoothIndex) && cursor.isNull(alignmentsAddMusicIndex)
                        && cursor.isNull(alignmentsArtificialIntelligenceIndex) && cursor.isNull(alignmentsAudienceIndex)
                        && cursor.isNull(alignmentsAudioIndex) && cursor.isNull(alignmentsCommerciallyLicensedIndex)
                        && cursor.isNull(alignmentsEffectsIndex) && cursor.isNull(alignmentsInternalAudioRecordingIndex)
                        && cursor.isNull(alignmentsMiddlePartIndex) && cursor.isNull(alignmentsMonthlyPlanIndex)
                        && cursor.isNull(alignmentsMotionIndex) && cursor.isNull(alignmentsTimerIndex)
                        && cursor.isNull(alignmentsTrendingIndex) && cursor.isNull(alignmentsTrimIndex)
                        && cursor.isNull(alignmentsAnnouncementsIndex) && cursor.isNull(alignmentsInputMethodIndex)) {
                    alignments = null;
                } else {
                    boolean alignmentsMediaConverter = cursor.getInt(alignmentsMediaConverterIndex) != 0;
                    long alignmentsSdCard = cursor.getLong(alignmentsSdCardIndex);
                    boolean alignmentsSmooth = cursor.getInt(alignmentsSmoothIndex) != 0;
                    long alignmentsAddMusic = cursor.getLong(alignmentsAddMusicIndex);
                    long alignmentsArtificialIntelligence = cursor.getLong(alignmentsArtificialIntelligenceIndex);
                    long alignmentsAudience = cursor.getLong(alignmentsAudienceIndex);
                    long alignmentsAudio = cursor.getLong(alignmentsAudioIndex);
                    long alignmentsCommerciallyLicensed = cursor.getLong(alignmentsCommerciallyLicensedIndex);
                    long alignmentsEffects = cursor.getLong(alignmentsEffectsIndex);
                    long alignmentsInternalAudioRecording = cursor.getLong(alignmentsInternalAudioRecordingIndex);
                    long alignmentsMiddlePart = cursor.getLong(alignmentsMiddlePartIndex);
                    long alignmentsMonthlyPlan = cursor.getLong(alignmentsMonthlyPlanIndex);
                    long alignmentsMotion = cursor.getLong(alignmentsMotionIndex);
                    long alignmentsTimer = cursor.getLong(alignmentsTimerIndex);
                    long alignmentsTrending = cursor.getLong(alignmentsTrendingIndex);
                    long alignmentsTrim = cursor.getLong(alignmentsTrimIndex);
                    long alignmentsAnnouncements = cursor.getLong(alignmentsAnnouncementsIndex);
                    // alignmentsinput_method is the only nullable field among the eighteen
                    // alignments fields; the other seventeen are primitives.
                    String alignmentsInputMethod = cursor.isNull(alignmentsInputMethodIndex) ? null : cursor.getString(alignmentsInputMethodIndex);
                    alignments = new AlignmentsColumns(alignmentsMediaConverter, alignmentsSdCard, alignmentsSmooth,
                            alignmentsAddMusic, alignmentsArtificialIntelligence, alignmentsAudience, alignmentsAudio,
                            alignmentsCommerciallyLicensed, alignmentsEffects, alignmentsInternalAudioRecording,
                            alignmentsMiddlePart, alignmentsMonthlyPlan, alignmentsMotion, alignmentsTimer,
                            alignmentsTrending, alignmentsTrim, alignmentsAnnouncements, alignmentsInputMethod);
                }
                VaultColumns vault;
                // Vault is built when any one of its four columns has a value. Its three String
                // fields then keep their individual NULLs as null.
                if (cursor.isNull(vaultMediaConverterIndex) && cursor.isNull(vaultAliveIndex) && cursor.isNull(vaultMatrixIndex)
                        && cursor.isNull(vaultMembershipIndex)) {
                    vault = null;
                } else {
                    boolean vaultMediaConverter = cursor.getInt(vaultMediaConverterIndex) != 0;
                    String vaultAlive = cursor.isNull(vaultAliveIndex) ? null : cursor.getString(vaultAliveIndex);
                    String vaultMatrix = cursor.isNull(vaultMatrixIndex) ? null : cursor.getString(vaultMatrixIndex);
                    String vaultMembership = cursor.isNull(vaultMembershipIndex) ? null : cursor.getString(vaultMembershipIndex);
                    vault = new VaultColumns(vaultMediaConverter, vaultAlive, vaultMatrix, vaultMembership);
                }
                MirrorColumns mirror;
                // The mirror test covers its fourteen columns, which are read below as a mix of
                // int, double, long and boolean.
                if (cursor.isNull(mirrorMediaConverterIndex) && cursor.isNull(mirrorAvchdIndex) && cursor.isNull(mirrorAvcoIndex)
                        && cursor.isNull(mirrorCpuIndex) && cursor.isNull(mirrorFlacIndex) && cursor.isNull(mirrorH263Index)
                        && cursor.isNull(mirrorExternalIndex) && cursor.isNull(mirrorH261Index) && cursor.isNull(mirrorH262Index)
                        && cursor.isNull(mirrorWavIndex) && cursor.isNull(mirrorH264Index) && cursor.isNull(mirrorVobIndex)
                        && cursor.isNull(mirrorWebpIndex) && cursor.isNull(mirrorF4pIndex)) {
                    mirror = null;
                } else {
                    boolean mirrorMediaConverter = cursor.getInt(mirrorMediaConverterIndex) != 0;
                    int mirrorAvchd = cursor.getInt(mirrorAvchdIndex);
                    int mirrorAvco = cursor.getInt(mirrorAvcoIndex);
                    int mirrorCpu = cursor.getInt(mirrorCpuIndex);
                    int mirrorFlac = cursor.getInt(mirrorFlacIndex);
                    // h263, h262, vob and webp are read as double, unlike the float columns of
                    // primary_codec and stream. A column's Java type has to match between this
                    // read and the MirrorColumns constructor.
                    double mirrorH263 = cursor.getDouble(mirrorH263Index);
                    long mirrorExternal = cursor.getLong(mirrorExternalIndex);
                    int mirrorH261 = cursor.getInt(mirrorH261Index);
                    double mirrorH262 = cursor.getDouble(mirrorH262Index);
                    boolean mirrorWav = cursor.getInt(mirrorWavIndex) != 0;
                    int mirrorH264 = cursor.getInt(mirrorH264Index);
                    double mirrorVob = cursor.getDouble(mirrorVobIndex);
                    double mirrorWebp = cursor.getDouble(mirrorWebpIndex);
                    long mirrorF4p = cursor.getLong(mirrorF4pIndex);
                    mirror = new MirrorColumns(mirrorMediaConverter, mirrorAvchd, mirrorAvco, mirrorCpu, mirrorFlac, mirrorH263,
                            mirrorExternal, mirrorH261, mirrorH262, mirrorWav, mirrorH264, mirrorVob, mirrorWebp, mirrorF4p);
                }
                VideoEncodedColumns video;
                // The video group becomes non-null when any of its seven columns has a value.
                if (cursor.isNull(videoMediaConverterIndex) && cursor.isNull(videoCompressionFormatsIndex)
                        && cursor.isNull(videoColorModelIndex) && cursor.isNull(videoWmvIndex) && cursor.isNull(videoTimelineIndex)
                        && cursor.isNull(videoOnDemandIndex) && cursor.isNull(videoUninstalledIndex)) {
                    video = null;
                } else {
                    boolean videoMediaConverter = cursor.getInt(videoMediaConverterIndex) != 0;
                    int videoCompressionFormats = cursor.getInt(videoCompressionFormatsIndex);
                    // colorModel is boxed as Long, so a NULL in that single column stays null even
                    // when the rest of the video group is set.
                    Long videoColorModel = cursor.isNull(videoColorModelIndex) ? null : Long.valueOf(cursor.getLong(videoColorModelIndex));
                    long videoWmv = cursor.getLong(videoWmvIndex);
                    int videoTimeline = cursor.getInt(videoTimelineIndex);
                    double videoOnDemand = cursor.getDouble(videoOnDemandIndex);
                    long videoUninstalled = cursor.getLong(videoUninstalledIndex);
                    video = new VideoEncodedColumns(videoMediaConverter, videoCompressionFormats, videoColorModel, videoWmv,
                            videoTimeline, videoOnDemand, videoUninstalled);
                }
                // The argument order must match AskedEntity's constructor: ac3, ad_block, then the
                // twelve groups in the order they were built here. Adding a group means changing
                // its indexes, its null test and its position here together.
                list.add(new AskedEntity(ac3, adBlock, search, resume, clipDetails, load, primaryCodec, stream, settings, fps,
                        alignments, vault, mirror, video));
            }
        } finally {
            // Closing the cursor in finally frees it even when an index lookup or a column read
            // throws part way through.
            cursor.close();
            // Returns the query object to Room's pool after the cursor is closed. It must not be
            // used after this line.
            query.release();
        }
        // A fresh ArrayList that now belongs to the caller. It is empty, never null, when no rows
        // match.
        return list;
    }

    /**
     * Deletes every row whose ac3 appears in ids, using one statement compiled for exactly
     * ids.size() placeholders. It returns the count that executeUpdateDelete reports.
     */
    @Override
    public final int deleteByIds(List ids) {
        database.assertNotSuspendingTransaction();
        // The SQL is built on each call, because the number of placeholders depends on the size of
        // the list.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM asked WHERE ac3 IN (");
        // appendPlaceholders writes as many comma-separated question marks as it is told. With
        // three ids the text becomes DELETE FROM asked WHERE ac3 IN (?,?,?), and with zero ids the
        // parentheses stay empty.
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        // The statement is compiled for this call only and is not pooled, because its SQL text
        // changes with the size of the list.
        SupportSQLiteStatement stmt = database.compileStatement(sql);
        // Positions start at 1 and go up once per element, null elements included, so each element
        // lands on its own placeholder.
        int index = 1;
        // The raw list is read as List<Long>, so an element of any other type throws
        // ClassCastException here, before the transaction starts.
        for (Long id : (List<Long>) ids) {
            // A null element is bound as SQL NULL, and since a comparison with NULL never matches,
            // it deletes nothing. For ids [7, null, 9] the bindings are 1→7, 2→NULL, 3→9, so only
            // rows with ac3 7 or 9 can be removed.
            if (id == null) {
                stmt.bindNull(index);
            } else {
                stmt.bindLong(index, id);
            }
            index++;
        }
        // The transaction opens only after every binding has succeeded, so a failure while binding
        // leaves no transaction open.
        database.beginTransaction();
        try {
            // The count covers only the rows this one statement removed.
            int result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns 0 for any value without running any SQL.
     */
    @Override
    public final int purge(long value) {
        return 0;
    }

    /**
     * Loads the row whose ac3 equals id and maps it exactly as listPage maps a row, or returns
     * null when no row matches.
     */
    @Override
    public final AskedEntity findById(long id) {
        // IN (?) with a single placeholder behaves like ac3 = ?. The query object comes from
        // Room's pool and goes back to it in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM asked WHERE ac3 IN (?)", 1);
        // The id is bound as a parameter, so the pooled SQL text stays the same for every call.
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        // The same uncopied cursor as in listPage. It is closed in the finally block whatever the
        // mapping does.
        Cursor cursor = DBUtil.query(database, query, false, null);
        AskedEntity entity;
        try {
            // The 111 indexes are resolved the same way as in listPage. Because each of the three
            // query methods keeps its own list, renaming a column means changing all three.
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            int searchSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchsmall");
            int searchStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchstart");
            int resumeMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resumemedia_converter");
            int clipDetailsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsmedia_converter");
            int clipDetailsArtistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsartist");
            int clipDetailsPressureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailspressure");
            int clipDetailsShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsshare");
            int loadMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmedia_converter");
            int loadMaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadma");
            int loadMountedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmounted");
            int loadPauseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadpause");
            int loadMotionTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmotion_titles");
            int loadOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadorientation");
            int loadReorderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadreorder");
            int loadSongIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadsong");
            int loadTimelineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadtimeline");
            int loadVideoProjectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadvideo_projector");
            int loadAppIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadappId");
            int codecMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmedia_converter");
            int codecShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecshare");
            int codecStickersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecstickers");
            int codec3g2Index = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codec3g2");
            int codec3gpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codec3gp");
            int codecF4pIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecf4p");
            int codecFl4vIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecfl4v");
            int codecFlvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecflv");
            int codecM4vIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecm4v");
            int codecMp2Index = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmp2");
            int codecMpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmpe");
            int codecMpgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmpg");
            int codecRoqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecroq");
            int codecSviIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecsvi");
            int codecAnimationEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecanimation_end");
            int codecComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codeccomputer");
            int codecFullScanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecfull_scan");
            int codecManifestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmanifest");
            int codecOneTapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecone_tap");
            int codecAnimationStartedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecanimation_started");
            int codecHideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codechide");
            int codecPencilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecpencil");
            int codecUninstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecuninstalled");
            int codecHeifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codechigh_efficiency_image_file_format");
            int streamMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streammedia_converter");
            int streamAtomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamatom");
            int streamCanceledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamcanceled");
            int streamDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdownload");
            int streamCmdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamcmd");
            int streamPanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streampan");
            int streamDecoderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdecoder");
            int streamDeniedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdenied");
            int streamDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamduration");
            int streamErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamerror");
            int streamExistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamexist");
            int streamInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streaminfo");
            int streamPersonalizedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streampersonalized");
            int streamUnsecuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamunsecured");
            int settingsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsmedia_converter");
            int settingsCodecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingscodec");
            int settingsCaptivatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingscaptivating");
            int settingsDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsdefault");
            int settingsDsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsds");
            int settingsSpeedControlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsspeed_control");
            int settingsMeasureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsmeasure");
            int fpsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsmedia_converter");
            int fpsExposureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsexposure");
            int fpsNotificationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsnotifications");
            int alignmentsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmedia_converter");
            int alignmentsSdCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentssd_card");
            int alignmentsSmoothIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentssmooth");
            int alignmentsAddMusicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsadd_music");
            int alignmentsArtificialIntelligenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsartificial_intelligence");
            int alignmentsAudienceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsaudience");
            int alignmentsAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsaudio");
            int alignmentsCommerciallyLicensedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentscommercially_licensed");
            int alignmentsEffectsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentseffects");
            int alignmentsInternalAudioRecordingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsinternal_audio_recording");
            int alignmentsMiddlePartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmiddle_part");
            int alignmentsMonthlyPlanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmonthly_plan");
            int alignmentsMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmotion");
            int alignmentsTimerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstimer");
            int alignmentsTrendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstrending");
            int alignmentsTrimIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstrim");
            int alignmentsAnnouncementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsannouncements");
            int alignmentsInputMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsinput_method");
            int vaultMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmedia_converter");
            int vaultAliveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultalive");
            int vaultMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmatrix");
            int vaultMembershipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmembership");
            int mirrorMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrormedia_converter");
            int mirrorAvchdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirroravchd");
            int mirrorAvcoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirroravco");
            int mirrorCpuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorcpu");
            int mirrorFlacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorflac");
            int mirrorH263Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh263");
            int mirrorExternalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorexternal");
            int mirrorH261Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh261");
            int mirrorH262Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh262");
            int mirrorWavIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorwav");
            int mirrorH264Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh264");
            int mirrorVobIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorvob");
            int mirrorWebpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorwebp");
            int mirrorF4pIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorf4p");
            int videoMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightmedia_converter");
            int videoCompressionFormatsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightcompression_formats");
            int videoColorModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightcolor_model");
            int videoWmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightwmv");
            int videoTimelineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lighttimeline");
            int videoOnDemandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightvideo_on_demand");
            int videoUninstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightuninstalled");
            // moveToFirst both positions the cursor and reports whether a row exists. Only the
            // first row is mapped, so if several rows share the same ac3, the others are skipped.
            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(ac3Index);
                long adBlock = cursor.getLong(adBlockIndex);
                SearchColumns search;
                // Group building below repeats listPage's rules line for line. A change to any
                // group's null test or field types has to be made here, in listPage and in
                // findNearest.
                if (cursor.isNull(searchSmallIndex) && cursor.isNull(searchStartIndex)) {
                    search = null;
                } else {
                    String searchSmall = cursor.isNull(searchSmallIndex) ? null : cursor.getString(searchSmallIndex);
                    String searchStart = cursor.isNull(searchStartIndex) ? null : cursor.getString(searchStartIndex);
                    search = new SearchColumns(searchSmall, searchStart);
                }
                ResumeColumns resume;
                // A non-NULL resume column of 0 still yields a ResumeColumns holding false; only a
                // NULL gives a null resume.
                if (!cursor.isNull(resumeMediaConverterIndex)) {
                    boolean resumeMediaConverter = cursor.getInt(resumeMediaConverterIndex) != 0;
                    resume = new ResumeColumns(resumeMediaConverter);
                } else {
                    resume = null;
                }
                ClipDetailsColumns clipDetails;
                if (cursor.isNull(clipDetailsMediaConverterIndex) && cursor.isNull(clipDetailsArtistIndex)
                        && cursor.isNull(clipDetailsPressureIndex) && cursor.isNull(clipDetailsShareIndex)) {
                    clipDetails = null;
                } else {
                    boolean clipDetailsMediaConverter = cursor.getInt(clipDetailsMediaConverterIndex) != 0;
                    int clipDetailsArtist = cursor.getInt(clipDetailsArtistIndex);
                    String clipDetailsPressure = cursor.isNull(clipDetailsPressureIndex) ? null : cursor.getString(clipDetailsPressureIndex);
                    long clipDetailsShare = cursor.getLong(clipDetailsShareIndex);
                    clipDetails = new ClipDetailsColumns(clipDetailsMediaConverter, clipDetailsArtist, clipDetailsPressure, clipDetailsShare);
                }
                LoadColumns load;
                // If only loadappId is set, the row still yields a LoadColumns, whose ten other
                // fields come from reading that row's cells regardless of NULL.
                if (cursor.isNull(loadMediaConverterIndex) && cursor.isNull(loadMaIndex) && cursor.isNull(loadMountedIndex)
                        && cursor.isNull(loadPauseIndex) && cursor.isNull(loadMotionTitlesIndex) && cursor.isNull(loadOrientationIndex)
                        && cursor.isNull(loadReorderIndex) && cursor.isNull(loadSongIndex) && cursor.isNull(loadTimelineIndex)
                        && cursor.isNull(loadVideoProjectorIndex) && cursor.isNull(loadAppIdIndex)) {
                    load = null;
                } else {
                    boolean loadMediaConverter = cursor.getInt(loadMediaConverterIndex) != 0;
                    long loadMa = cursor.getLong(loadMaIndex);
                    long loadMounted = cursor.getLong(loadMountedIndex);
                    long loadPause = cursor.getLong(loadPauseIndex);
                    int loadMotionTitles = cursor.getInt(loadMotionTitlesIndex);
                    long loadOrientation = cursor.getLong(loadOrientationIndex);
                    long loadReorder = cursor.getLong(loadReorderIndex);
                    long loadSong = cursor.getLong(loadSongIndex);
                    int loadTimeline = cursor.getInt(loadTimelineIndex);
                    String loadVideoProjector = cursor.isNull(loadVideoProjectorIndex) ? null : cursor.getString(loadVideoProjectorIndex);
                    String loadAppId = cursor.isNull(loadAppIdIndex) ? null : cursor.getString(loadAppIdIndex);
                    load = new LoadColumns(loadMediaConverter, loadMa, loadMounted, loadPause, loadMotionTitles, loadOrientation,
                            loadReorder, loadSong, loadTimeline, loadVideoProjector, loadAppId);
                }
                PrimaryCodecColumns primaryCodec;
                // A row whose primary_codec columns are all NULL gets a null primaryCodec. Callers
                // of findById must tell that apart from a missing row, where the whole result is
                // null.
                if (cursor.isNull(codecMediaConverterIndex) && cursor.isNull(codecShareIndex) && cursor.isNull(codecStickersIndex)
                        && cursor.isNull(codec3g2Index) && cursor.isNull(codec3gpIndex) && cursor.isNull(codecF4pIndex)
                        && cursor.isNull(codecFl4vIndex) && cursor.isNull(codecFlvIndex) && cursor.isNull(codecM4vIndex)
                        && cursor.isNull(codecMp2Index) && cursor.isNull(codecMpeIndex) && cursor.isNull(codecMpgIndex)
                        && cursor.isNull(codecRoqIndex) && cursor.isNull(codecSviIndex) && cursor.isNull(codecAnimationEndIndex)
                        && cursor.isNull(codecComputerIndex) && cursor.isNull(codecFullScanIndex) && cursor.isNull(codecManifestIndex)
                        && cursor.isNull(codecOneTapIndex) && cursor.isNull(codecAnimationStartedIndex) && cursor.isNull(codecHideIndex)
                        && cursor.isNull(codecPencilIndex) && cursor.isNull(codecUninstalledIndex) && cursor.isNull(codecHeifIndex)) {
                    primaryCodec = null;
                } else {
                    boolean codecMediaConverter = cursor.getInt(codecMediaConverterIndex) != 0;
                    long codecShare = cursor.getLong(codecShareIndex);
                    boolean codecStickers = cursor.getInt(codecStickersIndex) != 0;
                    long codec3g2 = cursor.getLong(codec3g2Index);
                    long codec3gp = cursor.getLong(codec3gpIndex);
                    long codecF4p = cursor.getLong(codecF4pIndex);
                    float codecFl4v = cursor.getFloat(codecFl4vIndex);
                    int codecFlv = cursor.getInt(codecFlvIndex);
                    long codecM4v = cursor.getLong(codecM4vIndex);
                    long codecMp2 = cursor.getLong(codecMp2Index);
                    // Boxed reads keep NULL as null per column; the unboxed fields around them
                    // have no null state.
                    Integer codecMpe = cursor.isNull(codecMpeIndex) ? null : Integer.valueOf(cursor.getInt(codecMpeIndex));
                    Long codecMpg = cursor.isNull(codecMpgIndex) ? null : Long.valueOf(cursor.getLong(codecMpgIndex));
                    long codecRoq = cursor.getLong(codecRoqIndex);
                    float codecSvi = cursor.getFloat(codecSviIndex);
                    long codecAnimationEnd = cursor.getLong(codecAnimationEndIndex);
                    float codecComputer = cursor.getFloat(codecComputerIndex);
                    long codecFullScan = cursor.getLong(codecFullScanIndex);
                    int codecManifest = cursor.getInt(codecManifestIndex);
                    boolean codecOneTap = cursor.getInt(codecOneTapIndex) != 0;
                    long codecAnimationStarted = cursor.getLong(codecAnimationStartedIndex);
                    long codecHide = cursor.getLong(codecHideIndex);
                    int codecPencil = cursor.getInt(codecPencilIndex);
                    long codecUninstalled = cursor.getLong(codecUninstalledIndex);
                    boolean codecHeif = cursor.getInt(codecHeifIndex) != 0;
                    primaryCodec = new PrimaryCodecColumns(codecMediaConverter, codecShare, codecStickers, codec3g2, codec3gp,
                            codecF4p, codecFl4v, codecFlv, codecM4v, codecMp2, codecMpe, codecMpg, codecRoq, codecSvi,
                            codecAnimationEnd, codecComputer, codecFullScan, codecManifest, codecOneTap, codecAnimationStarted,
                            codecHide, codecPencil, codecUninstalled, codecHeif);
                }
                StreamColumns stream;
                if (cursor.isNull(streamMediaConverterIndex) && cursor.isNull(streamAtomIndex) && cursor.isNull(streamCanceledIndex)
                        && cursor.isNull(streamDownloadIndex) && cursor.isNull(streamCmdIndex) && cursor.isNull(streamPanIndex)
                        && cursor.isNull(streamDecoderIndex) && cursor.isNull(streamDeniedIndex) && cursor.isNull(streamDurationIndex)
                        && cursor.isNull(streamErrorIndex) && cursor.isNull(streamExistIndex) && cursor.isNull(streamInfoIndex)
                        && cursor.isNull(streamPersonalizedIndex) && cursor.isNull(streamUnsecuredIndex)) {
                    stream = null;
                } else {
                    boolean streamMediaConverter = cursor.getInt(streamMediaConverterIndex) != 0;
                    boolean streamAtom = cursor.getInt(streamAtomIndex) != 0;
                    long streamCanceled = cursor.getLong(streamCanceledIndex);
                    boolean streamDownload = cursor.getInt(streamDownloadIndex) != 0;
                    long streamCmd = cursor.getLong(streamCmdIndex);
                    long streamPan = cursor.getLong(streamPanIndex);
                    long streamDecoder = cursor.getLong(streamDecoderIndex);
                    int streamDenied = cursor.getInt(streamDeniedIndex);
                    long streamDuration = cursor.getLong(streamDurationIndex);
                    int streamError = cursor.getInt(streamErrorIndex);
                    float streamExist = cursor.getFloat(streamExistIndex);
                    long streamInfo = cursor.getLong(streamInfoIndex);
                    String streamPersonalized = cursor.isNull(streamPersonalizedIndex) ? null : cursor.getString(streamPersonalizedIndex);
                    long streamUnsecured = cursor.getLong(streamUnsecuredIndex);
                    stream = new StreamColumns(streamMediaConverter, streamAtom, streamCanceled, streamDownload, streamCmd,
                            streamPan, streamDecoder, streamDenied, streamDuration, streamError, streamExist, streamInfo,
                            streamPersonalized, streamUnsecured);
                }
                SettingsColumns settings;
                // Four of the seven settings fields are booleans decoded with != 0, so
                // settingscaptivating holding 1 gives true. The three numeric fields are read as
                // long or int.
                if (cursor.isNull(settingsMediaConverterIndex) && cursor.isNull(settingsCodecIndex)
                        && cursor.isNull(settingsCaptivatingIndex) && cursor.isNull(settingsDefaultIndex)
                        && cursor.isNull(settingsDsIndex) && cursor.isNull(settingsSpeedControlIndex)
                        && cursor.isNull(settingsMeasureIndex)) {
                    settings = null;
                } else {
                    boolean settingsMediaConverter = cursor.getInt(settingsMediaConverterIndex) != 0;
                    long settingsCodec = cursor.getLong(settingsCodecIndex);
                    boolean settingsCaptivating = cursor.getInt(settingsCaptivatingIndex) != 0;
                    int settingsDefault = cursor.getInt(settingsDefaultIndex);
                    long settingsDs = cursor.getLong(settingsDsIndex);
                    boolean settingsSpeedControl = cursor.getInt(settingsSpeedControlIndex) != 0;
                    boolean settingsMeasure = cursor.getInt(settingsMeasureIndex) != 0;
                    settings = new SettingsColumns(settingsMediaConverter, settingsCodec, settingsCaptivating, settingsDefault,
                            settingsDs, settingsSpeedControl, settingsMeasure);
                }
                FpsColumns fps;
                // A row with any one of its three fps columns set yields an FpsColumns, with the
                // unset ones read as primitives.
                if (cursor.isNull(fpsMediaConverterIndex) && cursor.isNull(fpsExposureIndex) && cursor.isNull(fpsNotificationsIndex)) {
                    fps = null;
                } else {
                    boolean fpsMediaConverter = cursor.getInt(fpsMediaConverterIndex) != 0;
                    long fpsExposure = cursor.getLong(fpsExposureIndex);
                    long fpsNotifications = cursor.getLong(fpsNotificationsIndex);
                    fps = new FpsColumns(fpsMediaConverter, fpsExposure, fpsNotifications);
                }
                AlignmentsColumns alignments;
                if (cursor.isNull(alignmentsMediaConverterIndex) && cursor.isNull(alignmentsSdCardIndex)
                        && cursor.isNull(alignmentsSmoothIndex) && cursor.isNull(alignmentsAddMusicIndex)
                        && cursor.isNull(alignmentsArtificialIntelligenceIndex) && cursor.isNull(alignmentsAudienceIndex)
                        && cursor.isNull(alignmentsAudioIndex) && cursor.isNull(alignmentsCommerciallyLicensedIndex)
                        && cursor.isNull(alignmentsEffectsIndex) && cursor.isNull(alignmentsInternalAudioRecordingIndex)
                        && cursor.isNull(alignmentsMiddlePartIndex) && cursor.isNull(alignmentsMonthlyPlanIndex)
                        && cursor.isNull(alignmentsMotionIndex) && cursor.isNull(alignmentsTimerIndex)
                        && cursor.isNull(alignmentsTrendingIndex) && cursor.isNull(alignmentsTrimIndex)
                        && cursor.isNull(alignmentsAnnouncementsIndex) && cursor.isNull(alignmentsInputMethodIndex)) {
                    alignments = null;
                } else {
                    boolean alignmentsMediaConverter = cursor.getInt(alignmentsMediaConverterIndex) != 0;
                    long alignmentsSdCard = cursor.getLong(alignmentsSdCardIndex);
                    boolean alignmentsSmooth = cursor.getInt(alignmentsSmoothIndex) != 0;
                    long alignmentsAddMusic = cursor.getLong(alignmentsAddMusicIndex);
                    long alignmentsArtificialIntelligence = cursor.getLong(alignmentsArtificialIntelligenceIndex);
                    long alignmentsAudience = cursor.getLong(alignmentsAudienceIndex);
                    long alignmentsAudio = cursor.getLong(alignmentsAudioIndex);
                    long alignmentsCommerciallyLicensed = cursor.getLong(alignmentsCommerciallyLicensedIndex);
                    long alignmentsEffects = cursor.getLong(alignmentsEffectsIndex);
                    long alignmentsInternalAudioRecording = cursor.getLong(alignmentsInternalAudioRecordingIndex);
                    long alignmentsMiddlePart = cursor.getLong(alignmentsMiddlePartIndex);
                    long alignmentsMonthlyPlan = cursor.getLong(alignmentsMonthlyPlanIndex);
                    long alignmentsMotion = cursor.getLong(alignmentsMotionIndex);
                    long alignmentsTimer = cursor.getLong(alignmentsTimerIndex);
                    long alignmentsTrending = cursor.getLong(alignmentsTrendingIndex);
                    long alignmentsTrim = cursor.getLong(alignmentsTrimIndex);
                    long alignmentsAnnouncements = cursor.getLong(alignmentsAnnouncementsIndex);
                    // A NULL in alignmentsinput_method stays null inside a non-null
                    // AlignmentsColumns whenever another alignments column has a value.
                    String alignmentsInputMethod = cursor.isNull(alignmentsInputMethodIndex) ? null : cursor.getString(alignmentsInputMethodIndex);
                    alignments = new AlignmentsColumns(alignmentsMediaConverter, alignmentsSdCard, alignmentsSmooth,
                            alignmentsAddMusic, alignmentsArtificialIntelligence, alignmentsAudience, alignmentsAudio,
                            alignmentsCommerciallyLicensed, alignmentsEffects, alignmentsInternalAudioRecording,
                            alignmentsMiddlePart, alignmentsMonthlyPlan, alignmentsMotion, alignmentsTimer,
                            alignmentsTrending, alignmentsTrim, alignmentsAnnouncements, alignmentsInputMethod);
                }
                VaultColumns vault;
                if (cursor.isNull(vaultMediaConverterIndex) && cursor.isNull(vaultAliveIndex) && cursor.isNull(vaultMatrixIndex)
                        && cursor.isNull(vaultMembershipIndex)) {
                    vault = null;
                } else {
                    // vaultmedia_converter is decoded as a boolean with no null check of its own.
                    // The three String columns after it are checked one by one.
                    boolean vaultMediaConverter = cursor.getInt(vaultMediaConverterIndex) != 0;
                    String vaultAlive = cursor.isNull(vaultAliveIndex) ? null : cursor.getString(vaultAliveIndex);
                    String vaultMatrix = cursor.isNull(vaultMatrixIndex) ? null : cursor.getString(vaultMatrixIndex);
                    String vaultMembership = cursor.isNull(vaultMembershipIndex) ? null : cursor.getString(vaultMembershipIndex);
                    vault = new VaultColumns(vaultMediaConverter, vaultAlive, vaultMatrix, vaultMembership);
                }
                MirrorColumns mirror;
                if (cursor.isNull(mirrorMediaConverterIndex) && cursor.isNull(mirrorAvchdIndex) && cursor.isNull(mirrorAvcoIndex)
                        && cursor.isNull(mirrorCpuIndex) && cursor.isNull(mirrorFlacIndex) && cursor.isNull(mirrorH263Index)
                        && cursor.isNull(mirrorExternalIndex) && cursor.isNull(mirrorH261Index) && cursor.isNull(mirrorH262Index)
                        && cursor.isNull(mirrorWavIndex) && cursor.isNull(mirrorH264Index) && cursor.isNull(mirrorVobIndex)
                        && cursor.isNull(mirrorWebpIndex) && cursor.isNull(mirrorF4pIndex)) {
                    mirror = null;
                } else {
                    boolean mirrorMediaConverter = cursor.getInt(mirrorMediaConverterIndex) != 0;
                    int mirrorAvchd = cursor.getInt(mirrorAvchdIndex);
                    int mirrorAvco = cursor.getInt(mirrorAvcoIndex);
                    int mirrorCpu = cursor.getInt(mirrorCpuIndex);
                    int mirrorFlac = cursor.getInt(mirrorFlacIndex);
                    // The four double columns are read at full double precision, wider than the
                    // float reads in primary_codec and stream.
                    double mirrorH263 = cursor.getDouble(mirrorH263Index);
                    long mirrorExternal = cursor.getLong(mirrorExternalIndex);
                    int mirrorH261 = cursor.getInt(mirrorH261Index);
                    double mirrorH262 = cursor.getDouble(mirrorH262Index);
                    boolean mirrorWav = cursor.getInt(mirrorWavIndex) != 0;
                    int mirrorH264 = cursor.getInt(mirrorH264Index);
                    double mirrorVob = cursor.getDouble(mirrorVobIndex);
                    double mirrorWebp = cursor.getDouble(mirrorWebpIndex);
                    long mirrorF4p = cursor.getLong(mirrorF4pIndex);
                    mirror = new MirrorColumns(mirrorMediaConverter, mirrorAvchd, mirrorAvco, mirrorCpu, mirrorFlac, mirrorH263,
                            mirrorExternal, mirrorH261, mirrorH262, mirrorWav, mirrorH264, mirrorVob, mirrorWebp, mirrorF4p);
                }
                VideoEncodedColumns video;
                if (cursor.isNull(videoMediaConverterIndex) && cursor.isNull(videoCompressionFormatsIndex)
                        && cursor.isNull(videoColorModelIndex) && cursor.isNull(videoWmvIndex) && cursor.isNull(videoTimelineIndex)
                        && cursor.isNull(videoOnDemandIndex) && cursor.isNull(videoUninstalledIndex)) {
                    video = null;
                } else {
                    boolean videoMediaConverter = cursor.getInt(videoMediaConverterIndex) != 0;
                    int videoCompressionFormats = cursor.getInt(videoCompressionFormatsIndex);
                    // If only video_encoded_invisible_lightcolor_model has a value, the group is
                    // still built, holding that Long while its six primitive fields are read from
                    // NULL cells.
                    Long videoColorModel = cursor.isNull(videoColorModelIndex) ? null : Long.valueOf(cursor.getLong(videoColorModelIndex));
                    long videoWmv = cursor.getLong(videoWmvIndex);
                    int videoTimeline = cursor.getInt(videoTimelineIndex);
                    double videoOnDemand = cursor.getDouble(videoOnDemandIndex);
                    long videoUninstalled = cursor.getLong(videoUninstalledIndex);
                    video = new VideoEncodedColumns(videoMediaConverter, videoCompressionFormats, videoColorModel, videoWmv,
                            videoTimeline, videoOnDemand, videoUninstalled);
                }
                // Built only when moveToFirst found a row. Each of the twelve groups can be null
                // on its own, so a found entity may still have every group null.
                entity = new AskedEntity(ac3, adBlock, search, resume, clipDetails, load, primaryCodec, stream, settings, fps,
                        alignments, vault, mirror, video);
            } else {
                // null here means no row has this ac3, which is different from a found row whose
                // groups are all null.
                entity = null;
            }
        } finally {
            // The cursor is closed on every path, including when a lookup inside the try throws.
            cursor.close();
            // The query object goes back to the pool last, after nothing reads from the cursor any
            // more.
            query.release();
        }
        // The caller gets either a fully mapped AskedEntity or null; the mapping never returns a
        // partly built entity.
        return entity;
    }

    // Row whose ad_block value is closest to the given one
    @Override
    public final AskedEntity findNearest(long target) {
        // ABS(ad_block - ?) ranks rows by their distance from target in either direction, and
        // LIMIT 1 keeps the closest. With ad_block values 10, 25 and 40 and a target of 30, the
        // distances are 20, 5 and 10, so the row with 25 comes back. There is no second sort key,
        // so for equally distant rows, such as 20 and 40 against a target of 30, SQLite may return
        // either.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM asked ORDER BY ABS(ad_block - ?) ASC LIMIT 1", 1);
        // target is bound as a long. On an empty table the query returns no row and the method
        // returns null.
        query.bindLong(1, target);
        database.assertNotSuspendingTransaction();
        // This method opens no transaction of its own; findClosest provides one when it is the
        // caller.
        Cursor cursor = DBUtil.query(database, query, false, null);
        AskedEntity entity;
        try {
            // The column list and the mapping are the same as in findById; only the query differs.
            // The distance expression in ORDER BY is computed for every row of the table before
            // the closest one is chosen.
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            int searchSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchsmall");
            int searchStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchstart");
            int resumeMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resumemedia_converter");
            int clipDetailsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsmedia_converter");
            int clipDetailsArtistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsartist");
            int clipDetailsPressureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailspressure");
            int clipDetailsShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clip_detailsshare");
            int loadMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmedia_converter");
            int loadMaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadma");
            int loadMountedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmounted");
            int loadPauseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadpause");
            int loadMotionTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadmotion_titles");
            int loadOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadorientation");
            int loadReorderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadreorder");
            int loadSongIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadsong");
            int loadTimelineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadtimeline");
            int loadVideoProjectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadvideo_projector");
            int loadAppIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadappId");
            int codecMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmedia_converter");
            int codecShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecshare");
            int codecStickersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecstickers");
            int codec3g2Index = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codec3g2");
            int codec3gpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codec3gp");
            int codecF4pIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecf4p");
            int codecFl4vIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecfl4v");
            int codecFlvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecflv");
            int codecM4vIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecm4v");
            int codecMp2Index = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmp2");
            int codecMpeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmpe");
            int codecMpgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmpg");
            int codecRoqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecroq");
            int codecSviIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecsvi");
            int codecAnimationEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecanimation_end");
            int codecComputerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codeccomputer");
            int codecFullScanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecfull_scan");
            int codecManifestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecmanifest");
            int codecOneTapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecone_tap");
            int codecAnimationStartedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecanimation_started");
            int codecHideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codechide");
            int codecPencilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecpencil");
            int codecUninstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codecuninstalled");
            int codecHeifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primary_codechigh_efficiency_image_file_format");
            int streamMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streammedia_converter");
            int streamAtomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamatom");
            int streamCanceledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamcanceled");
            int streamDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdownload");
            int streamCmdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamcmd");
            int streamPanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streampan");
            int streamDecoderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdecoder");
            int streamDeniedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamdenied");
            int streamDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamduration");
            int streamErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamerror");
            int streamExistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamexist");
            int streamInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streaminfo");
            int streamPersonalizedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streampersonalized");
            int streamUnsecuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamunsecured");
            int settingsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsmedia_converter");
            int settingsCodecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingscodec");
            int settingsCaptivatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingscaptivating");
            int settingsDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsdefault");
            int settingsDsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsds");
            int settingsSpeedControlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsspeed_control");
            int settingsMeasureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settingsmeasure");
            int fpsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsmedia_converter");
            int fpsExposureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsexposure");
            int fpsNotificationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fpsnotifications");
            int alignmentsMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmedia_converter");
            int alignmentsSdCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentssd_card");
            int alignmentsSmoothIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentssmooth");
            int alignmentsAddMusicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsadd_music");
            int alignmentsArtificialIntelligenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsartificial_intelligence");
            int alignmentsAudienceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsaudience");
            int alignmentsAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsaudio");
            int alignmentsCommerciallyLicensedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentscommercially_licensed");
            int alignmentsEffectsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentseffects");
            int alignmentsInternalAudioRecordingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsinternal_audio_recording");
            int alignmentsMiddlePartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmiddle_part");
            int alignmentsMonthlyPlanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmonthly_plan");
            int alignmentsMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsmotion");
            int alignmentsTimerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstimer");
            int alignmentsTrendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstrending");
            int alignmentsTrimIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentstrim");
            int alignmentsAnnouncementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsannouncements");
            int alignmentsInputMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignmentsinput_method");
            int vaultMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmedia_converter");
            int vaultAliveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultalive");
            int vaultMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmatrix");
            int vaultMembershipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vaultmembership");
            int mirrorMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrormedia_converter");
            int mirrorAvchdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirroravchd");
            int mirrorAvcoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirroravco");
            int mirrorCpuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorcpu");
            int mirrorFlacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorflac");
            int mirrorH263Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh263");
            int mirrorExternalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorexternal");
            int mirrorH261Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh261");
            int mirrorH262Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh262");
            int mirrorWavIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorwav");
            int mirrorH264Index = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorh264");
            int mirrorVobIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorvob");
            int mirrorWebpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorwebp");
            int mirrorF4pIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrorf4p");
            int videoMediaConverterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightmedia_converter");
            int videoCompressionFormatsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightcompression_formats");
            int videoColorModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightcolor_model");
            int videoWmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightwmv");
            int videoTimelineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lighttimeline");
            int videoOnDemandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightvideo_on_demand");
            int videoUninstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_encoded_invisible_lightuninstalled");
            // Only the first row is mapped, and LIMIT 1 already ensures there is at most one.
            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(ac3Index);
                long adBlock = cursor.getLong(adBlockIndex);
                SearchColumns search;
                // A row found only by distance can have any mix of groups present. Search is null
                // here only when searchsmall and searchstart are both NULL.
                if (cursor.isNull(searchSmallIndex) && cursor.isNull(searchStartIndex)) {
                    search = null;
                } else {
                    String searchSmall = cursor.isNull(searchSmallIndex) ? null : cursor.getString(searchSmallIndex);
                    String searchStart = cursor.isNull(searchStartIndex) ? null : cursor.getString(searchStartIndex);
                    search = new SearchColumns(searchSmall, searchStart);
                }
                ResumeColumns resume;
                // Resume is decoded like every other boolean field: any nonzero stored integer
                // gives true.
                if (!cursor.isNull(resumeMediaConverterIndex)) {
                    boolean resumeMediaConverter = cursor.getInt(resumeMediaConverterIndex) != 0;
                    resume = new ResumeColumns(resumeMediaConverter);
                } else {
                    resume = null;
                }
                ClipDetailsColumns clipDetails;
                // clip_detailsartist is read as int while clip_detailsshare is read as long. The
                // constructor arguments depend on that type difference, so changing one means
                // changing the other.
                if (cursor.isNull(clipDetailsMediaConverterIndex) && cursor.isNull(clipDetailsArtistIndex)
                        && cursor.isNull(clipDetailsPressureIndex) && cursor.isNull(clipDetailsShareIndex)) {
                    clipDetails = null;
                } else {
                    boolean clipDetailsMediaConverter = cursor.getInt(clipDetailsMediaConverterIndex) != 0;
                    int clipDetailsArtist = cursor.getInt(clipDetailsArtistIndex);
                    String clipDetailsPressure = cursor.isNull(clipDetailsPressureIndex) ? null : cursor.getString(clipDetailsPressureIndex);
                    long clipDetailsShare = cursor.getLong(clipDetailsShareIndex);
                    clipDetails = new ClipDetailsColumns(clipDetailsMediaConverter, clipDetailsArtist, clipDetailsPressure, clipDetailsShare);
                }
                LoadColumns load;
                // Of the eleven load columns, two map to Strings, two to ints, six to longs and
                // one to a boolean. The null test covers all eleven no matter what their types
                // are.
                if (cursor.isNull(loadMediaConverterIndex) && cursor.isNull(loadMaIndex) && cursor.isNull(loadMountedIndex)
                        && cursor.isNull(loadPauseIndex) && cursor.isNull(loadMotionTitlesIndex) && cursor.isNull(loadOrientationIndex)
                        && cursor.isNull(loadReorderIndex) && cursor.isNull(loadSongIndex) && cursor.isNull(loadTimelineIndex)
                        && cursor.isNull(loadVideoProjectorIndex) && cursor.isNull(loadAppIdIndex)) {
                    load = null;
                } else {
                    boolean loadMediaConverter = cursor.getInt(loadMediaConverterIndex) != 0;
                    long loadMa = cursor.getLong(loadMaIndex);
                    long loadMounted = cursor.getLong(loadMountedIndex);
                    long loadPause = cursor.getLong(loadPauseIndex);
                    int loadMotionTitles = cursor.getInt(loadMotionTitlesIndex);
                    long loadOrientation = cursor.getLong(loadOrientationIndex);
                    long loadReorder = cursor.getLong(loadReorderIndex);
                    long loadSong = cursor.getLong(loadSongIndex);
                    int loadTimeline = cursor.getInt(loadTimelineIndex);
                    String loadVideoProjector = cursor.isNull(loadVideoProjectorIndex) ? null : cursor.getString(loadVideoProjectorIndex);
                    String loadAppId = cursor.isNull(loadAppIdIndex) ? null : cursor.getString(loadAppIdIndex);
                    load = new LoadColumns(loadMediaConverter, loadMa, loadMounted, loadPause, loadMotionTitles, loadOrientation,
                            loadReorder, loadSong, loadTimeline, loadVideoProjector, loadAppId);
                }
                PrimaryCodecColumns primaryCodec;
                // Any single non-NULL primary_codec column is enough to create the group, so the
                // nearest row's codec data is either fully absent or an object with all
                // twenty-four fields filled.
                if (cursor.isNull(codecMediaConverterIndex) && cursor.isNull(codecShareIndex) && cursor.isNull(codecStickersIndex)
                        && cursor.isNull(codec3g2Index) && cursor.isNull(codec3gpIndex) && cursor.isNull(codecF4pIndex)
                        && cursor.isNull(codecFl4vIndex) && cursor.isNull(codecFlvIndex) && cursor.isNull(codecM4vIndex)
                        && cursor.isNull(codecMp2Index) && cursor.isNull(codecMpeIndex) && cursor.isNull(codecMpgIndex)
                        && cursor.isNull(codecRoqIndex) && cursor.isNull(codecSviIndex) && cursor.isNull(codecAnimationEndIndex)
                        && cursor.isNull(codecComputerIndex) && cursor.isNull(codecFullScanIndex) && cursor.isNull(codecManifestIndex)
                        && cursor.isNull(codecOneTapIndex) && cursor.isNull(codecAnimationStartedIndex) && cursor.isNull(codecHideIndex)
                        && cursor.isNull(codecPencilIndex) && cursor.isNull(codecUninstalledIndex) && cursor.isNull(codecHeifIndex)) {
                    primaryCodec = null;
                } else {
                    boolean codecMediaConverter = cursor.getInt(codecMediaConverterIndex) != 0;
                    long codecShare = cursor.getLong(codecShareIndex);
                    boolean codecStickers = cursor.getInt(codecStickersIndex) != 0;
                    long codec3g2 = cursor.getLong(codec3g2Index);
                    long codec3gp = cursor.getLong(codec3gpIndex);
                    long codecF4p = cursor.getLong(codecF4pIndex);
                    float codecFl4v = cursor.getFloat(codecFl4vIndex);
                    int codecFlv = cursor.getInt(codecFlvIndex);
                    long codecM4v = cursor.getLong(codecM4vIndex);
                    long codecMp2 = cursor.getLong(codecMp2Index);
                    // codecMpe is boxed as Integer and codecMpg as Long. They are the group's only
                    // fields that can carry null apart from the group itself.
                    Integer codecMpe = cursor.isNull(codecMpeIndex) ? null : Integer.valueOf(cursor.getInt(codecMpeIndex));
                    Long codecMpg = cursor.isNull(codecMpgIndex) ? null : Long.valueOf(cursor.getLong(codecMpgIndex));
                    long codecRoq = cursor.getLong(codecRoqIndex);
                    float codecSvi = cursor.getFloat(codecSviIndex);
                    long codecAnimationEnd = cursor.getLong(codecAnimationEndIndex);
                    float codecComputer = cursor.getFloat(codecComputerIndex);
                    long codecFullScan = cursor.getLong(codecFullScanIndex);
                    int codecManifest = cursor.getInt(codecManifestIndex);
                    boolean codecOneTap = cursor.getInt(codecOneTapIndex) != 0;
                    long codecAnimationStarted = cursor.getLong(codecAnimationStartedIndex);
                    long codecHide = cursor.getLong(codecHideIndex);
                    int codecPencil = cursor.getInt(codecPencilIndex);
                    long codecUninstalled = cursor.getLong(codecUninstalledIndex);
                    boolean codecHeif = cursor.getInt(codecHeifIndex) != 0;
                    primaryCodec = new PrimaryCodecColumns(codecMediaConverter, codecShare, codecStickers, codec3g2, codec3gp,
                            codecF4p, codecFl4v, codecFlv, codecM4v, codecMp2, codecMpe, codecMpg, codecRoq, codecSvi,
                            codecAnimationEnd, codecComputer, codecFullScan, codecManifest, codecOneTap, codecAnimationStarted,
                            codecHide, codecPencil, codecUninstalled, codecHeif);
                }
                StreamColumns stream;
                // The stream test runs before any stream column is read, so a row with every
                // stream column NULL does no further reads for this group.
                if (cursor.isNull(streamMediaConverterIndex) && cursor.isNull(streamAtomIndex) && cursor.isNull(streamCanceledIndex)
                        && cursor.isNull(streamDownloadIndex) && cursor.isNull(streamCmdIndex) && cursor.isNull(streamPanIndex)
                        && cursor.isNull(streamDecoderIndex) && cursor.isNull(streamDeniedIndex) && cursor.isNull(streamDurationIndex)
                        && cursor.isNull(streamErrorIndex) && cursor.isNull(streamExistIndex) && cursor.isNull(streamInfoIndex)
                        && cursor.isNull(streamPersonalizedIndex) && cursor.isNull(streamUnsecuredIndex)) {
                    stream = null;
                } else {
                    boolean streamMediaConverter = cursor.getInt(streamMediaConverterIndex) != 0;
                    boolean streamAtom = cursor.getInt(streamAtomIndex) != 0;
                    long streamCanceled = cursor.getLong(streamCanceledIndex);
                    boolean streamDownload = cursor.getInt(streamDownloadIndex) != 0;
                    long streamCmd = cursor.getLong(streamCmdIndex);
                    long streamPan = cursor.getLong(streamPanIndex);
                    long streamDecoder = cursor.getLong(streamDecoderIndex);
                    int streamDenied = cursor.getInt(streamDeniedIndex);
                    long streamDuration = cursor.getLong(streamDurationIndex);
                    int streamError = cursor.getInt(streamErrorIndex);
                    // streamexist is read with getFloat. Writing a wider value to this column
                    // loses precision on the way back through this mapping.
                    float streamExist = cursor.getFloat(streamExistIndex);
                    long streamInfo = cursor.getLong(streamInfoIndex);
                    String streamPersonalized = cursor.isNull(streamPersonalizedIndex) ? null : cursor.getString(streamPersonalizedIndex);
                    long streamUnsecured = cursor.getLong(streamUnsecuredIndex);
                    stream = new StreamColumns(streamMediaConverter, streamAtom, streamCanceled, streamDownload, streamCmd,
                            streamPan, streamDecoder, streamDenied, streamDuration, streamError, streamExist, streamInfo,
                            streamPersonalized, streamUnsecured);
                }
                SettingsColumns settings;
                // settingsdefault is the group's only int; settingscodec and settingsds are its
                // two long fields.
                if (cursor.isNull(settingsMediaConverterIndex) && cursor.isNull(settingsCodecIndex)
                        && cursor.isNull(settingsCaptivatingIndex) && cursor.isNull(settingsDefaultIndex)
                        && cursor.isNull(settingsDsIndex) && cursor.isNull(settingsSpeedControlIndex)
                        && cursor.isNull(settingsMeasureIndex)) {
                    settings = null;
                } else {
                    boolean settingsMediaConverter = cursor.getInt(settingsMediaConverterIndex) != 0;
                    long settingsCodec = cursor.getLong(settingsCodecIndex);
                    boolean settingsCaptivating = cursor.getInt(settingsCaptivatingIndex) != 0;
                    int settingsDefault = cursor.getInt(settingsDefaultIndex);
                    long settingsDs = cursor.getLong(settingsDsIndex);
                    boolean settingsSpeedControl = cursor.getInt(settingsSpeedControlIndex) != 0;
                    boolean settingsMeasure = cursor.getInt(settingsMeasureIndex) != 0;
                    settings = new SettingsColumns(settingsMediaConverter, settingsCodec, settingsCaptivating, settingsDefault,
                            settingsDs, settingsSpeedControl, settingsMeasure);
                }
                FpsColumns fps;
                // Fps fields are a boolean and two longs, all primitives, so inside a built
                // FpsColumns none of them can be null.
                if (cursor.isNull(fpsMediaConverterIndex) && cursor.isNull(fpsExposureIndex) && cursor.isNull(fpsNotificationsIndex)) {
                    fps = null;
                } else {
                    boolean fpsMediaConverter = cursor.getInt(fpsMediaConverterIndex) != 0;
                    long fpsExposure = cursor.getLong(fpsExposureIndex);
                    long fpsNotifications = cursor.getLong(fpsNotificationsIndex);
                    fps = new FpsColumns(fpsMediaConverter, fpsExposure, fpsNotifications);
                }
                AlignmentsColumns alignments;
                // The eighteen-column alignments test stops at the first column that has a value;
                // only then is the group built.
                if (cursor.isNull(alignmentsMediaConverterIndex) && cursor.isNull(alignmentsSdCardIndex)
                        && cursor.isNull(alignmentsSmoothIndex) && cursor.isNull(alignmentsAddMusicIndex)
                        && cursor.isNull(alignmentsArtificialIntelligenceIndex) && cursor.isNull(alignmentsAudienceIndex)
                        && cursor.isNull(alignmentsAudioIndex) && cursor.isNull(alignmentsCommerciallyLicensedIndex)
                        && cursor.isNull(alignmentsEffectsIndex) && cursor.isNull(alignmentsInternalAudioRecordingIndex)
                        && cursor.isNull(alignmentsMiddlePartIndex) && cursor.isNull(alignmentsMonthlyPlanIndex)
                        && cursor.isNull(alignmentsMotionIndex) && cursor.isNull(alignmentsTimerIndex)
                        && cursor.isNull(alignmentsTrendingIndex) && cursor.isNull(alignmentsTrimIndex)
                        && cursor.isNull(alignmentsAnnouncementsIndex) && cursor.isNull(alignmentsInputMethodIndex)) {
                    alignments = null;
                } else {
                    boolean alignmentsMediaConverter = cursor.getInt(alignmentsMediaConverterIndex) != 0;
                    long alignmentsSdCard = cursor.getLong(alignmentsSdCardIndex);
                    boolean alignmentsSmooth = cursor.getInt(alignmentsSmoothIndex) != 0;
                    long alignmentsAddMusic = cursor.getLong(alignmentsAddMusicIndex);
                    long alignmentsArtificialIntelligence = cursor.getLong(alignmentsArtificialIntelligenceIndex);
                    long alignmentsAudience = cursor.getLong(alignmentsAudienceIndex);
                    long alignmentsAudio = cursor.getLong(alignmentsAudioIndex);
                    long alignmentsCommerciallyLicensed = cursor.getLong(alignmentsCommerciallyLicensedIndex);
                    long alignmentsEffects = cursor.getLong(alignmentsEffectsIndex);
                    long alignmentsInternalAudioRecording = cursor.getLong(alignmentsInternalAudioRecordingIndex);
                    long alignmentsMiddlePart = cursor.getLong(alignmentsMiddlePartIndex);
                    long alignmentsMonthlyPlan = cursor.getLong(alignmentsMonthlyPlanIndex);
                    long alignmentsMotion = cursor.getLong(alignmentsMotionIndex);
                    long alignmentsTimer = cursor.getLong(alignmentsTimerIndex);
                    long alignmentsTrending = cursor.getLong(alignmentsTrendingIndex);
                    long alignmentsTrim = cursor.getLong(alignmentsTrimIndex);
                    long alignmentsAnnouncements = cursor.getLong(alignmentsAnnouncementsIndex);
                    // This String is the last alignments argument, after seventeen primitives
                    // whose order has to match the AlignmentsColumns constructor.
                    String alignmentsInputMethod = cursor.isNull(alignmentsInputMethodIndex) ? null : cursor.getString(alignmentsInputMethodIndex);
                    alignments = new AlignmentsColumns(alignmentsMediaConverter, alignmentsSdCard, alignmentsSmooth,
                            alignmentsAddMusic, alignmentsArtificialIntelligence, alignmentsAudience, alignmentsAudio,
                            alignmentsCommerciallyLicensed, alignmentsEffects, alignmentsInternalAudioRecording,
                            alignmentsMiddlePart, alignmentsMonthlyPlan, alignmentsMotion, alignmentsTimer,
                            alignmentsTrending, alignmentsTrim, alignmentsAnnouncements, alignmentsInputMethod);
                }
                VaultColumns vault;
                // Vault is null only when its boolean column and all three String columns are
                // NULL.
                if (cursor.isNull(vaultMediaConverterIndex) && cursor.isNull(vaultAliveIndex) && cursor.isNull(vaultMatrixIndex)
                        && cursor.isNull(vaultMembershipIndex)) {
                    vault = null;
                } else {
                    boolean vaultMediaConverter = cursor.getInt(vaultMediaConverterIndex) != 0;
                    String vaultAlive = cursor.isNull(vaultAliveIndex) ? null : cursor.getString(vaultAliveIndex);
                    String vaultMatrix = cursor.isNull(vaultMatrixIndex) ? null : cursor.getString(vaultMatrixIndex);
                    String vaultMembership = cursor.isNull(vaultMembershipIndex) ? null : cursor.getString(vaultMembershipIndex);
                    vault = new VaultColumns(vaultMediaConverter, vaultAlive, vaultMatrix, vaultMembership);
                }
                MirrorColumns mirror;
                // In the mirror group, flac and wav are easy to mix up: flac is read as int, wav
                // as a boolean.
                if (cursor.isNull(mirrorMediaConverterIndex) && cursor.isNull(mirrorAvchdIndex) && cursor.isNull(mirrorAvcoIndex)
                        && cursor.isNull(mirrorCpuIndex) && cursor.isNull(mirrorFlacIndex) && cursor.isNull(mirrorH263Index)
                        && cursor.isNull(mirrorExternalIndex) && cursor.isNull(mirrorH261Index) && cursor.isNull(mirrorH262Index)
                        && cursor.isNull(mirrorWavIndex) && cursor.isNull(mirrorH264Index) && cursor.isNull(mirrorVobIndex)
                        && cursor.isNull(mirrorWebpIndex) && cursor.isNull(mirrorF4pIndex)) {
                    mirror = null;
                } else {
                    boolean mirrorMediaConverter = cursor.getInt(mirrorMediaConverterIndex) != 0;
                    int mirrorAvchd = cursor.getInt(mirrorAvchdIndex);
                    int mirrorAvco = cursor.getInt(mirrorAvcoIndex);
                    int mirrorCpu = cursor.getInt(mirrorCpuIndex);
                    int mirrorFlac = cursor.getInt(mirrorFlacIndex);
                    // h263 is read as double while h261 and h264 are ints, so the numeric
                    // neighbours in this group do not share a type.
                    double mirrorH263 = cursor.getDouble(mirrorH263Index);
                    long mirrorExternal = cursor.getLong(mirrorExternalIndex);
                    int mirrorH261 = cursor.getInt(mirrorH261Index);
                    double mirrorH262 = cursor.getDouble(mirrorH262Index);
                    boolean mirrorWav = cursor.getInt(mirrorWavIndex) != 0;
                    int mirrorH264 = cursor.getInt(mirrorH264Index);
                    double mirrorVob = cursor.getDouble(mirrorVobIndex);
                    double mirrorWebp = cursor.getDouble(mirrorWebpIndex);
                    long mirrorF4p = cursor.getLong(mirrorF4pIndex);
                    mirror = new MirrorColumns(mirrorMediaConverter, mirrorAvchd, mirrorAvco, mirrorCpu, mirrorFlac, mirrorH263,
                            mirrorExternal, mirrorH261, mirrorH262, mirrorWav, mirrorH264, mirrorVob, mirrorWebp, mirrorF4p);
                }
                VideoEncodedColumns video;
                // The video test lists its seven columns in the same order as the reads below.
                if (cursor.isNull(videoMediaConverterIndex) && cursor.isNull(videoCompressionFormatsIndex)
                        && cursor.isNull(videoColorModelIndex) && cursor.isNull(videoWmvIndex) && cursor.isNull(videoTimelineIndex)
                        && cursor.isNull(videoOnDemandIndex) && cursor.isNull(videoUninstalledIndex)) {
                    video = null;
                } else {
                    boolean videoMediaConverter = cursor.getInt(videoMediaConverterIndex) != 0;
                    int videoCompressionFormats = cursor.getInt(videoCompressionFormatsIndex);
                    // A Long read that keeps NULL as null; the other six video fields are
                    // primitives.
                    Long videoColorModel = cursor.isNull(videoColorModelIndex) ? null : Long.valueOf(cursor.getLong(videoColorModelIndex));
                    long videoWmv = cursor.getLong(videoWmvIndex);
                    int videoTimeline = cursor.getInt(videoTimelineIndex);
                    double videoOnDemand = cursor.getDouble(videoOnDemandIndex);
                    long videoUninstalled = cursor.getLong(videoUninstalledIndex);
                    video = new VideoEncodedColumns(videoMediaConverter, videoCompressionFormats, videoColorModel, videoWmv,
                            videoTimeline, videoOnDemand, videoUninstalled);
                }
                // Same constructor call as in listPage and findById: ac3, ad_block and the twelve
                // groups in order.
                entity = new AskedEntity(ac3, adBlock, search, resume, clipDetails, load, primaryCodec, stream, settings, fps,
                        alignments, vault, mirror, video);
            } else {
                // Returned when the table has no rows, since then there is no row for the distance
                // ordering to pick.
                entity = null;
            }
        } finally {
            // Closed in finally, so the cursor never outlives the call.
            cursor.close();
            query.release();
        }
        // The nearest row as an AskedEntity, or null on an empty table. findClosest passes this
        // value on unchanged.
        return entity;
    }
}
