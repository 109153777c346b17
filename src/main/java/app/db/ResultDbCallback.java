/*
 * Builds, removes, opens and checks the schema of a Room database of seventeen tables, acting as
 * the delegate Room's open helper calls at each stage of a database's life. A fresh file goes
 * through createAllTables and then onCreate. A destructive reset goes through dropAllTables. Every
 * open ends in onOpen, and after a migration onPostMigrate runs and onValidateSchema compares each
 * live table against the layout written in createAllTables. The SQL in createAllTables, the drop
 * list and the expected TableInfo objects describe the same tables and must be edited together, or
 * validation rejects the database that createAllTables itself produced.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's open helper owns an instance of this delegate and calls its overrides; none of them is
 * meant to be called directly. Every override works on the SupportSQLiteDatabase passed in and
 * never opens a connection of its own.
 */
public final class ResultDbCallback
extends RoomOpenHelper.Delegate {
    /**
     * The database object whose callback lists and connection setters the lifecycle hooks reach
     * through its static accessors. It is fixed at construction and never reassigned.
     */
    public final ResultDb_Impl db;

    /**
     * Takes the database object that owns this delegate, so the hooks below can pass it the opened
     * connection and reach its registered callbacks.
     */
    public ResultDbCallback(ResultDb_Impl resultDbImpl) {
        // Room's Delegate constructor keeps this number as the schema version. The helper weighs
        // it against the version stored in the file to decide whether migrations are needed, so it
        // changes together with the schema.
        super(62);
        this.db = resultDbImpl;
    }

    /**
     * Runs once on a brand-new database file, before onCreate. The IF NOT EXISTS guards let a
     * repeated run skip objects that already exist, but they do not alter a table whose existing
     * columns differ. Each table is followed by its indices, so every index refers to a table
     * already made.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Unlike the other tables, five of the REAL columns here may hold NULL. Validation lists
        // them with notNull false, and that flag must match this SQL exactly.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `type` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `add_to_cart` INTEGER NOT NULL, `amv` INTEGER NOT NULL, `avchd` REAL NOT NULL, `avco` REAL NOT NULL, `cpu` TEXT NOT NULL, `flac` REAL, `h261` REAL, `h262` REAL, `h263` REAL, `h264` REAL, `mpeg_2` INTEGER NOT NULL)");
        // An index on the AUTOINCREMENT primary key. onValidateSchema expects it by name and
        // column, so dropping it here fails validation even though the key is already ordered.
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_type_ac3` ON `type` (`ac3`)");
        // All three columns are NOT NULL, so duplicates are always caught. Inserting a second row
        // with amv 3, avchd 1.5 and avco 2.0 when one exists fails with a constraint error, unless
        // the insert uses a replace or ignore conflict strategy.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_type_amv_avchd_avco` ON `type` (`amv`, `avchd`, `avco`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_type_amv_cpu_mpeg_2` ON `type` (`amv`, `cpu`, `mpeg_2`)");
        // Every column except the key is NOT NULL, so writes must supply all thirteen values. The
        // column named 3gpp starts with a digit and only works in SQL because of the backtick
        // quoting.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `secondary_codec` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpeg1` TEXT NOT NULL, `avi` TEXT NOT NULL, `mts` TEXT NOT NULL, `mpeg2` TEXT NOT NULL, `3gpp` TEXT NOT NULL, `aac` TEXT NOT NULL, `wmv` TEXT NOT NULL, `dirac` INTEGER NOT NULL, `m2ts` TEXT NOT NULL, `mng` INTEGER NOT NULL, `mov` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `ts` TEXT NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_secondary_codec_ac3` ON `secondary_codec` (`ac3`)");
        // A six-column unique key. Two rows may share any five of ad_block, wmv, 3gpp, aac, dirac
        // and ts, but not all six, and since none of them allows NULL the check never lets a NULL
        // slip through.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_secondary_codec_ad_block_wmv_3gpp_aac_dirac_ts` ON `secondary_codec` (`ad_block`, `wmv`, `3gpp`, `aac`, `dirac`, `ts`)");
        // The smallest table: three NOT NULL integer columns beside the key, no foreign keys, and
        // only the key index.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `fallback_codec` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `f4b` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `ogv` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_fallback_codec_ac3` ON `fallback_codec` (`ac3`)");
        // The columns delete and select are SQL keywords and need their backticks. The
        // AUTOINCREMENT key makes SQLite record the highest id in sqlite_sequence, so ids of
        // deleted rows are not reused.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_clip` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ad_block` INTEGER NOT NULL, `content` TEXT, `converter` TEXT, `delete` INTEGER, `extern` TEXT NOT NULL, `select` INTEGER, `video_content` INTEGER NOT NULL, `failed` INTEGER NOT NULL, `installing` INTEGER NOT NULL, `video_selection` TEXT, `mpeg_2` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_video_clip_ac3` ON `video_clip` (`ac3`)");
        // A plain index on failed alone. Validation expects it separately from the composite
        // unique index below, which also begins with failed only in second position.
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_video_clip_failed` ON `video_clip` (`failed`)");
        // content, converter and delete may be NULL, and SQLite treats NULLs as distinct in a
        // unique index. Two rows with extern x, failed 0, video_content 1 and content NULL
        // therefore both insert, because the NULL keeps them from comparing equal.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_clip_extern_failed_video_content_content_converter_delete` ON `video_clip` (`extern`, `failed`, `video_content`, `content`, `converter`, `delete`)");
        // Shares the mpeg_1_audio_layer_1, mpeg_1_audio_layer_2, ad_block, mpeg_2 and
        // mpeg_2_audio_layer_2 columns with several tables below. Here all nine columns are NOT
        // NULL.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `stylish` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_screen` TEXT NOT NULL, `mpeg_1_audio_layer_1` TEXT NOT NULL, `mpeg_1_audio_layer_2` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `mpeg_2` INTEGER NOT NULL, `mpeg_2_audio_layer_2` INTEGER NOT NULL, `material` INTEGER NOT NULL, `input_method` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_stylish_ac3` ON `stylish` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_stylish_ad_block` ON `stylish` (`ad_block`)");
        // The uniqueness is over mpeg_1_audio_layer_2, game_screen and mpeg_1_audio_layer_1
        // together. ad_block is not part of it, so two rows with different ad_block values but
        // equal in those three still collide.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_stylish_mpeg_1_audio_layer_2_game_screen_mpeg_1_audio_layer_1` ON `stylish` (`mpeg_1_audio_layer_2`, `game_screen`, `mpeg_1_audio_layer_1`)");
        // stories and loop_recording are the only nullable columns, and both are in the unique
        // index below.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `licensed` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpeg_1_audio_layer_1` TEXT NOT NULL, `mpeg_1_audio_layer_2` INTEGER NOT NULL, `stories` TEXT, `loop_recording` TEXT, `ad_block` INTEGER NOT NULL, `mpeg_2` INTEGER NOT NULL, `mpeg_2_audio_layer_2` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_licensed_ac3` ON `licensed` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_licensed_ad_block` ON `licensed` (`ad_block`)");
        // Because stories and loop_recording may be NULL, rows equal in the two mpeg_1_audio_layer
        // columns still coexist when either of those is NULL. For example, two rows (5, 'a', NULL,
        // 's') are both accepted.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_licensed_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1_loop_recording_stories` ON `licensed` (`mpeg_1_audio_layer_2`, `mpeg_1_audio_layer_1`, `loop_recording`, `stories`)");
        // Five of the twelve columns are nullable: digital, eye_catching, high_quality,
        // invite_code and music_library. high_quality is the only one of them left out of the
        // unique index.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `upload` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpeg_1_audio_layer_1` TEXT NOT NULL, `mpeg_1_audio_layer_2` INTEGER NOT NULL, `blend` TEXT NOT NULL, `digital` INTEGER, `eye_catching` INTEGER, `high_quality` INTEGER, `invite_code` TEXT, `music_library` TEXT, `ad_block` INTEGER NOT NULL, `mpeg_2` INTEGER NOT NULL, `mpeg_2_audio_layer_2` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_upload_ac3` ON `upload` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_upload_ad_block` ON `upload` (`ad_block`)");
        // Four of the six indexed columns are nullable, so uniqueness is enforced only between
        // rows where eye_catching, digital, invite_code and music_library are all non-NULL.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_upload_mpeg_1_audio_layer_2_blend_eye_catching_digital_invite_code_music_library` ON `upload` (`mpeg_1_audio_layer_2`, `blend`, `eye_catching`, `digital`, `invite_code`, `music_library`)");
        // Uses the same shared column layout as stylish and licensed, plus output, which joins the
        // two mpeg_1_audio_layer columns in the unique index.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpeg_1_audio_layer_1` TEXT NOT NULL, `mpeg_1_audio_layer_2` INTEGER NOT NULL, `output` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `mpeg_2` INTEGER NOT NULL, `mpeg_2_audio_layer_2` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_ac3` ON `notification` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_ad_block` ON `notification` (`ad_block`)");
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1_output` ON `notification` (`mpeg_1_audio_layer_2`, `mpeg_1_audio_layer_1`, `output`)");
        // webm is the only nullable column. As the last column of the unique index, a NULL there
        // exempts a row from the duplicate check.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `easy` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpeg_1_audio_layer_1` TEXT NOT NULL, `mpeg_1_audio_layer_2` INTEGER NOT NULL, `rich_notifications` TEXT NOT NULL, `splice` TEXT NOT NULL, `ad_block` INTEGER NOT NULL, `mpeg_2` INTEGER NOT NULL, `mpeg_2_audio_layer_2` INTEGER NOT NULL, `webm` TEXT)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_easy_ac3` ON `easy` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_easy_ad_block` ON `easy` (`ad_block`)");
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_easy_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1_rich_notifications_splice_webm` ON `easy` (`mpeg_1_audio_layer_2`, `mpeg_1_audio_layer_1`, `rich_notifications`, `splice`, `webm`)");
        // The shared column layout with no columns of its own. Its unique key is just the two
        // mpeg_1_audio_layer columns.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `gallery` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpeg_1_audio_layer_1` TEXT NOT NULL, `mpeg_1_audio_layer_2` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `mpeg_2` INTEGER NOT NULL, `mpeg_2_audio_layer_2` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_ac3` ON `gallery` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_ad_block` ON `gallery` (`ad_block`)");
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gallery_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1` ON `gallery` (`mpeg_1_audio_layer_2`, `mpeg_1_audio_layer_1`)");
        // The unique index pairs ad_block with the nullable voice_chat. A given ad_block may
        // therefore appear in many rows whose voice_chat is NULL, but only once with any given
        // non-NULL voice_chat.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `mirror` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `compress_files` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `algorithm` INTEGER NOT NULL, `wmv` TEXT, `voice_chat` TEXT)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_mirror_ac3` ON `mirror` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mirror_ad_block_voice_chat` ON `mirror` (`ad_block`, `voice_chat`)");
        // The shared layout plus video_on_demand, which sits between the two mpeg_1_audio_layer
        // columns in the unique index. Validation compares the column order of each index, so that
        // position is part of what must match.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `mpeg_21` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_on_demand` INTEGER NOT NULL, `mpeg_1_audio_layer_1` TEXT NOT NULL, `mpeg_1_audio_layer_2` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `mpeg_2` INTEGER NOT NULL, `mpeg_2_audio_layer_2` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_mpeg_21_ac3` ON `mpeg_21` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_mpeg_21_ad_block` ON `mpeg_21` (`ad_block`)");
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mpeg_21_mpeg_1_audio_layer_2_video_on_demand_mpeg_1_audio_layer_1` ON `mpeg_21` (`mpeg_1_audio_layer_2`, `video_on_demand`, `mpeg_1_audio_layer_1`)");
        // Holds 111 columns in one row shape, with a few REAL and nullable ones scattered among
        // many NOT NULL integers. Adding or removing a column here needs the same change in the
        // matching map in onValidateSchema, or the next check fails.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `asked` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ad_block` INTEGER NOT NULL, `searchsmall` TEXT NOT NULL, `searchstart` TEXT NOT NULL, `resumemedia_converter` INTEGER NOT NULL, `clip_detailsmedia_converter` INTEGER NOT NULL, `clip_detailsartist` INTEGER NOT NULL, `clip_detailspressure` TEXT, `clip_detailsshare` INTEGER NOT NULL, `loadmedia_converter` INTEGER NOT NULL, `loadma` INTEGER NOT NULL, `loadmounted` INTEGER NOT NULL, `loadpause` INTEGER NOT NULL, `loadmotion_titles` INTEGER NOT NULL, `loadorientation` INTEGER NOT NULL, `loadreorder` INTEGER NOT NULL, `loadsong` INTEGER NOT NULL, `loadtimeline` INTEGER NOT NULL, `loadvideo_projector` TEXT NOT NULL, `loadappId` TEXT NOT NULL, `primary_codecmedia_converter` INTEGER NOT NULL, `primary_codecshare` INTEGER NOT NULL, `primary_codecstickers` INTEGER NOT NULL, `primary_codec3g2` INTEGER NOT NULL, `primary_codec3gp` INTEGER NOT NULL, `primary_codecf4p` INTEGER NOT NULL, `primary_codecfl4v` REAL NOT NULL, `primary_codecflv` INTEGER NOT NULL, `primary_codecm4v` INTEGER NOT NULL, `primary_codecmp2` INTEGER NOT NULL, `primary_codecmpe` INTEGER, `primary_codecmpg` INTEGER, `primary_codecroq` INTEGER NOT NULL, `primary_codecsvi` REAL NOT NULL, `primary_codecanimation_end` INTEGER NOT NULL, `primary_codeccomputer` REAL NOT NULL, `primary_codecfull_scan` INTEGER NOT NULL, `primary_codecmanifest` INTEGER NOT NULL, `primary_codecone_tap` INTEGER NOT NULL, `primary_codecanimation_started` INTEGER NOT NULL, `primary_codechide` INTEGER NOT NULL, `primary_codecpencil` INTEGER NOT NULL, `primary_codecuninstalled` INTEGER NOT NULL, `primary_codechigh_efficiency_image_file_format` INTEGER NOT NULL, `streammedia_converter` INTEGER NOT NULL, `streamatom` INTEGER NOT NULL, `streamcanceled` INTEGER NOT NULL, `streamdownload` INTEGER NOT NULL, `streamcmd` INTEGER NOT NULL, `streampan` INTEGER NOT NULL, `streamdecoder` INTEGER NOT NULL, `streamdenied` INTEGER NOT NULL, `streamduration` INTEGER NOT NULL, `streamerror` INTEGER NOT NULL, `streamexist` REAL NOT NULL, `streaminfo` INTEGER NOT NULL, `streampersonalized` TEXT NOT NULL, `streamunsecured` INTEGER NOT NULL, `settingsmedia_converter` INTEGER NOT NULL, `settingscodec` INTEGER NOT NULL, `settingscaptivating` INTEGER NOT NULL, `settingsdefault` INTEGER NOT NULL, `settingsds` INTEGER NOT NULL, `settingsspeed_control` INTEGER NOT NULL, `settingsmeasure` INTEGER NOT NULL, `fpsmedia_converter` INTEGER NOT NULL, `fpsexposure` INTEGER NOT NULL, `fpsnotifications` INTEGER NOT NULL, `alignmentsmedia_converter` INTEGER NOT NULL, `alignmentssd_card` INTEGER NOT NULL, `alignmentssmooth` INTEGER NOT NULL, `alignmentsadd_music` INTEGER NOT NULL, `alignmentsartificial_intelligence` INTEGER NOT NULL, `alignmentsaudience` INTEGER NOT NULL, `alignmentsaudio` INTEGER NOT NULL, `alignmentscommercially_licensed` INTEGER NOT NULL, `alignmentseffects` INTEGER NOT NULL, `alignmentsinternal_audio_recording` INTEGER NOT NULL, `alignmentsmiddle_part` INTEGER NOT NULL, `alignmentsmonthly_plan` INTEGER NOT NULL, `alignmentsmotion` INTEGER NOT NULL, `alignmentstimer` INTEGER NOT NULL, `alignmentstrending` INTEGER NOT NULL, `alignmentstrim` INTEGER NOT NULL, `alignmentsannouncements` INTEGER NOT NULL, `alignmentsinput_method` TEXT NOT NULL, `vaultmedia_converter` INTEGER, `vaultalive` TEXT, `vaultmatrix` TEXT, `vaultmembership` TEXT, `mirrormedia_converter` INTEGER NOT NULL, `mirroravchd` INTEGER NOT NULL, `mirroravco` INTEGER NOT NULL, `mirrorcpu` INTEGER NOT NULL, `mirrorflac` INTEGER NOT NULL, `mirrorh263` REAL NOT NULL, `mirrorexternal` INTEGER NOT NULL, `mirrorh261` INTEGER NOT NULL, `mirrorh262` REAL NOT NULL, `mirrorwav` INTEGER NOT NULL, `mirrorh264` INTEGER NOT NULL, `mirrorvob` REAL NOT NULL, `mirrorwebp` REAL NOT NULL, `mirrorf4p` INTEGER NOT NULL, `video_encoded_invisible_lightmedia_converter` INTEGER NOT NULL, `video_encoded_invisible_lightcompression_formats` INTEGER NOT NULL, `video_encoded_invisible_lightcolor_model` INTEGER, `video_encoded_invisible_lightwmv` INTEGER NOT NULL, `video_encoded_invisible_lighttimeline` INTEGER NOT NULL, `video_encoded_invisible_lightvideo_on_demand` REAL NOT NULL, `video_encoded_invisible_lightuninstalled` INTEGER NOT NULL)");
        // The only index on this table. Unlike most tables here it has no ad_block index and no
        // unique key beyond the primary key.
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_asked_ac3` ON `asked` (`ac3`)");
        // The shared layout plus a NOT NULL aid text column. aid is left out of the unique index,
        // so rows differing only in aid count as duplicates.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `renewal` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mpeg_1_audio_layer_1` TEXT NOT NULL, `mpeg_1_audio_layer_2` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `mpeg_2` INTEGER NOT NULL, `mpeg_2_audio_layer_2` INTEGER NOT NULL, `aid` TEXT NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_renewal_ac3` ON `renewal` (`ac3`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_renewal_ad_block` ON `renewal` (`ad_block`)");
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_renewal_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1` ON `renewal` (`mpeg_1_audio_layer_2`, `mpeg_1_audio_layer_1`)");
        // Four columns beside the key, all NOT NULL.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_info` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `directory` INTEGER NOT NULL, `connection_reset_by_peer` TEXT NOT NULL, `denial` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_video_info_ac3` ON `video_info` (`ac3`)");
        // A unique index on ad_block alone, so the table holds at most one row per ad_block value.
        // Inserting a second row with ad_block 7 fails unless a conflict strategy replaces or
        // ignores it.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_info_ad_block` ON `video_info` (`ad_block`)");
        // Reuses names such as avchd, avco, h262, h263 and h264 from the type table, but here
        // every one of them is NOT NULL. The two tables' rules for those names are separate.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `avc_intra` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_screen` TEXT NOT NULL, `avchd` REAL NOT NULL, `avco` REAL NOT NULL, `h263` REAL NOT NULL, `amv` INTEGER NOT NULL, `ad_block` INTEGER NOT NULL, `sampling_rate` INTEGER NOT NULL, `real_media` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `h264` REAL NOT NULL, `copy` REAL NOT NULL, `h262` REAL NOT NULL, `method` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_avc_intra_ac3` ON `avc_intra` (`ac3`)");
        // game_screen alone is unique, so each text value names at most one row. Because the
        // column is NOT NULL, there is no NULL exemption.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_avc_intra_game_screen` ON `avc_intra` (`game_screen`)");
        // The only table without an index on the ac3 key. Validation for it lists no such index
        // either.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `media_folder` (`ac3` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_file_format` TEXT, `filter_software` TEXT NOT NULL, `flash_video` TEXT, `ad_block` INTEGER NOT NULL, `block` INTEGER NOT NULL, `enhanced_vob` TEXT)");
        // The unique index puts filter_software before block. The two plain indices that follow
        // both lead with block, serving lookups by block with ad_block or enhanced_vob.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_folder_filter_software_block` ON `media_folder` (`filter_software`, `block`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_media_folder_block_ad_block` ON `media_folder` (`block`, `ad_block`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_media_folder_block_enhanced_vob` ON `media_folder` (`block`, `enhanced_vob`)");
        // Room's bookkeeping table. It holds one row whose identity hash Room reads on later opens
        // to tell whether the file was built for this schema.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on the fixed id 42 keeps a single row. Re-running it overwrites
        // the stored hash instead of adding a second one, and the literal must stay in step with
        // the expected identity hash Room checks against.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59a844a7cf254dff408214b97e7e1a90')");
    }

    /**
     * Called when Room discards the old schema instead of migrating it. It removes the same
     * seventeen tables createAllTables makes. Dropping a table also drops its indices, so no index
     * is dropped by name.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // IF EXISTS lets the drop run on a file that lacks some of the tables, for instance one
        // from an older version, without raising an error.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `type`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `secondary_codec`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `fallback_codec`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `video_clip`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `stylish`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `licensed`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `upload`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `notification`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `easy`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `gallery`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `mirror`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `mpeg_21`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `asked`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `renewal`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `video_info`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `avc_intra`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `media_folder`");
        // Runs only after all seventeen drops, so any callback invoked here sees the tables
        // already gone. When the checked list is null, no callback runs.
        if (ResultDb_Impl.getValidationCallbacks(this.db) != null) {
            // The loop bound is read once before iterating, and each index fetches a
            // RoomDatabase.Callback whose onDestructiveMigration receives the connection that was
            // just emptied.
            int n = ResultDb_Impl.getTriggerCallbacks(this.db).size();
            for (int i = 0; i < n; ++i) {
                ((RoomDatabase.Callback)ResultDb_Impl.getDestructiveCallbacks(this.db).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Room calls this after createAllTables on a new file, so the tables already exist when
     * callbacks run. Each callback fetched by index receives the same connection.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // With the checked list null, nothing is invoked and creation still counts as done.
        if (ResultDb_Impl.getViewCallbacks(this.db) != null) {
            int n = ResultDb_Impl.getMigrationCallbacks(this.db).size();
            for (int i = 0; i < n; ++i) {
                ((RoomDatabase.Callback)ResultDb_Impl.getOpenCallbacks(this.db).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Called on every open, fresh or migrated, after creation or validation has finished.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The connection is handed to the database object first and initialisation follows, so
        // both are in place before any registered callback's onOpen runs below.
        ResultDb_Impl.setDatabase(this.db, supportSQLiteDatabase);
        ResultDb_Impl.initDatabase(this.db, supportSQLiteDatabase);
        // A null list skips the callbacks. Otherwise the count is read once and each fetched
        // callback gets onOpen with the open connection.
        if (ResultDb_Impl.getCreateCallbacks(this.db) != null) {
            int n = ResultDb_Impl.getCallbacks(this.db).size();
            for (int i = 0; i < n; ++i) {
                ((RoomDatabase.Callback)ResultDb_Impl.getCloseCallbacks(this.db).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Room calls this before running migrations. It is left empty, so migrations start with no
     * preparation step from this delegate.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    /**
     * Runs after migrations and before onValidateSchema.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Drops any triggers in sqlite_master whose names carry Room's FTS content-sync prefix.
        // createAllTables creates no triggers, so only triggers left by other code would be
        // affected.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    /**
     * Room calls this after migrations and treats a false result as a failed migration, reporting
     * the message. Tables are checked in creation order, and the first mismatch returns at once,
     * so later tables go unchecked in that pass.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        TableInfo tableInfo;
        TableInfo tableInfo2;
        TableInfo tableInfo3;
        TableInfo tableInfo4;
        TableInfo tableInfo5;
        TableInfo tableInfo6;
        TableInfo tableInfo7;
        TableInfo tableInfo8;
        TableInfo tableInfo9;
        TableInfo tableInfo10;
        // Each Column entry gives the name, type string, NOT NULL flag, primary-key position,
        // default value and source. Position 1 marks the single-column key, 0 marks an ordinary
        // column, and a null default means no DEFAULT clause is expected.
        HashMap<String, TableInfo.Column> hashMap5 = new HashMap<String, TableInfo.Column>(12);
        // The only column with primary-key position 1. A live table whose key sits elsewhere or
        // spans more columns would not compare equal.
        hashMap5.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap5.put("add_to_cart", new TableInfo.Column("add_to_cart", "INTEGER", true, 0, null, 1));
        hashMap5.put("amv", new TableInfo.Column("amv", "INTEGER", true, 0, null, 1));
        hashMap5.put("avchd", new TableInfo.Column("avchd", "REAL", true, 0, null, 1));
        hashMap5.put("avco", new TableInfo.Column("avco", "REAL", true, 0, null, 1));
        hashMap5.put("cpu", new TableInfo.Column("cpu", "TEXT", true, 0, null, 1));
        // The false flag matches the nullable REAL column in the CREATE statement. Flipping either
        // side alone makes the comparison fail.
        hashMap5.put("flac", new TableInfo.Column("flac", "REAL", false, 0, null, 1));
        hashMap5.put("h261", new TableInfo.Column("h261", "REAL", false, 0, null, 1));
        hashMap5.put("h262", new TableInfo.Column("h262", "REAL", false, 0, null, 1));
        hashMap5.put("h263", new TableInfo.Column("h263", "REAL", false, 0, null, 1));
        hashMap5.put("h264", new TableInfo.Column("h264", "REAL", false, 0, null, 1));
        hashMap5.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        // An empty foreign-key set. No table here declares a foreign key, so a live table that had
        // gained one would be reported as different.
        HashSet hashSet = new HashSet(0);
        // Each Index gives its name, whether it is unique, its columns in order and their sort
        // orders. All entries here use ASC, matching the CREATE INDEX statements, which state no
        // direction.
        HashSet<TableInfo.Index> hashSet2 = new HashSet<TableInfo.Index>(3);
        hashSet2.add(new TableInfo.Index("index_type_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet2.add(new TableInfo.Index("index_type_amv_avchd_avco", true, Arrays.asList(new String[]{"amv", "avchd", "avco"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        hashSet2.add(new TableInfo.Index("index_type_amv_cpu_mpeg_2", false, Arrays.asList(new String[]{"amv", "cpu", "mpeg_2"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        // The expected shape, built from the maps above.
        TableInfo tableInfo20 = new TableInfo("type", hashMap5, hashSet, hashSet2);
        TableInfo tableInfo21 = TableInfo.read(supportSQLiteDatabase, "type");
        // TableInfo equality covers the table name, column definitions, foreign keys and indices.
        // Any difference in type, nullability, key position or index layout lands here.
        if (!tableInfo20.equals(tableInfo21)) {
            // The message names the table, the entity class in parentheses, and both shapes
            // printed in full, so a failing migration shows exactly which detail diverged.
            return new RoomOpenHelper.ValidationResult(false, "type(com.mirovex.app.mediaconverter.Type).\n Expected:\n" + tableInfo20 + "\n Found:\n" + tableInfo21);
        }
        // The expected shape of secondary_codec. It has fourteen columns, all NOT NULL, with the
        // key at position 1.
        HashMap<String, TableInfo.Column> hashMap6 = new HashMap<String, TableInfo.Column>(14);
        hashMap6.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap6.put("mpeg1", new TableInfo.Column("mpeg1", "TEXT", true, 0, null, 1));
        hashMap6.put("avi", new TableInfo.Column("avi", "TEXT", true, 0, null, 1));
        hashMap6.put("mts", new TableInfo.Column("mts", "TEXT", true, 0, null, 1));
        hashMap6.put("mpeg2", new TableInfo.Column("mpeg2", "TEXT", true, 0, null, 1));
        // The map key is the plain name 3gpp. The backticks in the CREATE statement are SQL
        // quoting only and are not part of the name that is read back.
        hashMap6.put("3gpp", new TableInfo.Column("3gpp", "TEXT", true, 0, null, 1));
        hashMap6.put("aac", new TableInfo.Column("aac", "TEXT", true, 0, null, 1));
        hashMap6.put("wmv", new TableInfo.Column("wmv", "TEXT", true, 0, null, 1));
        hashMap6.put("dirac", new TableInfo.Column("dirac", "INTEGER", true, 0, null, 1));
        hashMap6.put("m2ts", new TableInfo.Column("m2ts", "TEXT", true, 0, null, 1));
        hashMap6.put("mng", new TableInfo.Column("mng", "INTEGER", true, 0, null, 1));
        hashMap6.put("mov", new TableInfo.Column("mov", "INTEGER", true, 0, null, 1));
        hashMap6.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap6.put("ts", new TableInfo.Column("ts", "TEXT", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet4 = new HashSet<TableInfo.Index>(2);
        hashSet4.add(new TableInfo.Index("index_secondary_codec_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        // The six names and their order must match the CREATE INDEX statement, because index
        // columns are compared as an ordered list.
        hashSet4.add(new TableInfo.Index("index_secondary_codec_ad_block_wmv_3gpp_aac_dirac_ts", true, Arrays.asList(new String[]{"ad_block", "wmv", "3gpp", "aac", "dirac", "ts"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
        tableInfo4 = new TableInfo("secondary_codec", hashMap6, hashSet3, hashSet4);
        tableInfo = TableInfo.read(supportSQLiteDatabase, "secondary_codec");
        if (!tableInfo4.equals(tableInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "secondary_codec(com.mirovex.app.mediaconverter.SecondaryCodec).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfo);
        }
        // The expected shape of fallback_codec: four NOT NULL integer columns and the key index
        // only.
        HashMap<String, TableInfo.Column> hashMap7 = new HashMap<String, TableInfo.Column>(4);
        hashMap7.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap7.put("f4b", new TableInfo.Column("f4b", "INTEGER", true, 0, null, 1));
        hashMap7.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap7.put("ogv", new TableInfo.Column("ogv", "INTEGER", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet6 = new HashSet<TableInfo.Index>(1);
        hashSet6.add(new TableInfo.Index("index_fallback_codec_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        tableInfo2 = new TableInfo("fallback_codec", hashMap7, hashSet5, hashSet6);
        tableInfo3 = TableInfo.read(supportSQLiteDatabase, "fallback_codec");
        if (!tableInfo2.equals(tableInfo3)) {
            return new RoomOpenHelper.ValidationResult(false, "fallback_codec(com.mirovex.app.mediaconverter.FallbackCodec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfo3);
        }
        // The expected shape of video_clip. Its five nullable columns, content, converter, delete,
        // select and video_selection, carry the false flag.
        HashMap<String, TableInfo.Column> hashMap8 = new HashMap<String, TableInfo.Column>(12);
        hashMap8.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap8.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap8.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        hashMap8.put("converter", new TableInfo.Column("converter", "TEXT", false, 0, null, 1));
        hashMap8.put("delete", new TableInfo.Column("delete", "INTEGER", false, 0, null, 1));
        hashMap8.put("extern", new TableInfo.Column("extern", "TEXT", true, 0, null, 1));
        hashMap8.put("select", new TableInfo.Column("select", "INTEGER", false, 0, null, 1));
        hashMap8.put("video_content", new TableInfo.Column("video_content", "INTEGER", true, 0, null, 1));
        hashMap8.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, 1));
        hashMap8.put("installing", new TableInfo.Column("installing", "INTEGER", true, 0, null, 1));
        hashMap8.put("video_selection", new TableInfo.Column("video_selection", "TEXT", false, 0, null, 1));
        hashMap8.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet8 = new HashSet<TableInfo.Index>(3);
        hashSet8.add(new TableInfo.Index("index_video_clip_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet8.add(new TableInfo.Index("index_video_clip_failed", false, Arrays.asList(new String[]{"failed"}), Arrays.asList(new String[]{"ASC"})));
        // The unique index's six columns in CREATE order. Three of them are nullable in the map
        // above, which is what exempts NULL-bearing rows from the uniqueness check.
        hashSet8.add(new TableInfo.Index("index_video_clip_extern_failed_video_content_content_converter_delete", true, Arrays.asList(new String[]{"extern", "failed", "video_content", "content", "converter", "delete"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
        tableInfo6 = new TableInfo("video_clip", hashMap8, hashSet7, hashSet8);
        tableInfo5 = TableInfo.read(supportSQLiteDatabase, "video_clip");
        if (!tableInfo6.equals(tableInfo5)) {
            return new RoomOpenHelper.ValidationResult(false, "video_clip(com.mirovex.app.mediaconverter.VideoClip).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfo5);
        }
        // The expected shape of stylish, whose nine columns are all NOT NULL.
        HashMap<String, TableInfo.Column> hashMap9 = new HashMap<String, TableInfo.Column>(9);
        hashMap9.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap9.put("game_screen", new TableInfo.Column("game_screen", "TEXT", true, 0, null, 1));
        hashMap9.put("mpeg_1_audio_layer_1", new TableInfo.Column("mpeg_1_audio_layer_1", "TEXT", true, 0, null, 1));
        hashMap9.put("mpeg_1_audio_layer_2", new TableInfo.Column("mpeg_1_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap9.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap9.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        hashMap9.put("mpeg_2_audio_layer_2", new TableInfo.Column("mpeg_2_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap9.put("material", new TableInfo.Column("material", "INTEGER", true, 0, null, 1));
        hashMap9.put("input_method", new TableInfo.Column("input_method", "INTEGER", true, 0, null, 1));
        HashSet hashSet9 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet10 = new HashSet<TableInfo.Index>(3);
        hashSet10.add(new TableInfo.Index("index_stylish_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet10.add(new TableInfo.Index("index_stylish_ad_block", false, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        hashSet10.add(new TableInfo.Index("index_stylish_mpeg_1_audio_layer_2_game_screen_mpeg_1_audio_layer_1", true, Arrays.asList(new String[]{"mpeg_1_audio_layer_2", "game_screen", "mpeg_1_audio_layer_1"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo tableInfo22 = new TableInfo("stylish", hashMap9, hashSet9, hashSet10);
        TableInfo tableInfo23 = TableInfo.read(supportSQLiteDatabase, "stylish");
        if (!tableInfo22.equals(tableInfo23)) {
            return new RoomOpenHelper.ValidationResult(false, "stylish(com.mirovex.app.mediaconverter.Stylish).\n Expected:\n" + tableInfo22 + "\n Found:\n" + tableInfo23);
        }
        // The expected shape of licensed. stories and loop_recording are its only nullable
        // entries.
        HashMap<String, TableInfo.Column> hashMap10 = new HashMap<String, TableInfo.Column>(8);
        hashMap10.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap10.put("mpeg_1_audio_layer_1", new TableInfo.Column("mpeg_1_audio_layer_1", "TEXT", true, 0, null, 1));
        hashMap10.put("mpeg_1_audio_layer_2", new TableInfo.Column("mpeg_1_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap10.put("stories", new TableInfo.Column("stories", "TEXT", false, 0, null, 1));
        hashMap10.put("loop_recording", new TableInfo.Column("loop_recording", "TEXT", false, 0, null, 1));
        hashMap10.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap10.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        hashMap10.put("mpeg_2_audio_layer_2", new TableInfo.Column("mpeg_2_audio_layer_2", "INTEGER", true, 0, null, 1));
        HashSet hashSet11 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet12 = new HashSet<TableInfo.Index>(3);
        hashSet12.add(new TableInfo.Index("index_licensed_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet12.add(new TableInfo.Index("index_licensed_ad_block", false, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        // The column list here runs loop_recording before stories, just as in the CREATE INDEX
        // statement, even though the table declares stories first.
        hashSet12.add(new TableInfo.Index("index_licensed_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1_loop_recording_stories", true, Arrays.asList(new String[]{"mpeg_1_audio_layer_2", "mpeg_1_audio_layer_1", "loop_recording", "stories"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC"})));
        tableInfo8 = new TableInfo("licensed", hashMap10, hashSet11, hashSet12);
        tableInfo7 = TableInfo.read(supportSQLiteDatabase, "licensed");
        if (!tableInfo8.equals(tableInfo7)) {
            return new RoomOpenHelper.ValidationResult(false, "licensed(com.mirovex.app.mediaconverter.Licensed).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfo7);
        }
        // The expected shape of upload, with five nullable columns.
        HashMap<String, TableInfo.Column> hashMap11 = new HashMap<String, TableInfo.Column>(12);
        hashMap11.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap11.put("mpeg_1_audio_layer_1", new TableInfo.Column("mpeg_1_audio_layer_1", "TEXT", true, 0, null, 1));
        hashMap11.put("mpeg_1_audio_layer_2", new TableInfo.Column("mpeg_1_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap11.put("blend", new TableInfo.Column("blend", "TEXT", true, 0, null, 1));
        hashMap11.put("digital", new TableInfo.Column("digital", "INTEGER", false, 0, null, 1));
        hashMap11.put("eye_catching", new TableInfo.Column("eye_catching", "INTEGER", false, 0, null, 1));
        hashMap11.put("high_quality", new TableInfo.Column("high_quality", "INTEGER", false, 0, null, 1));
        hashMap11.put("invite_code", new TableInfo.Column("invite_code", "TEXT", false, 0, null, 1));
        hashMap11.put("music_library", new TableInfo.Column("music_library", "TEXT", false, 0, null, 1));
        hashMap11.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap11.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        hashMap11.put("mpeg_2_audio_layer_2", new TableInfo.Column("mpeg_2_audio_layer_2", "INTEGER", true, 0, null, 1));
        HashSet hashSet13 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet14 = new HashSet<TableInfo.Index>(3);
        hashSet14.add(new TableInfo.Index("index_upload_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet14.add(new TableInfo.Index("index_upload_ad_block", false, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        // The indexed order is mpeg_1_audio_layer_2, blend, eye_catching, digital, invite_code,
        // music_library. It differs from the declaration order, and the validation compares that
        // order.
        hashSet14.add(new TableInfo.Index("index_upload_mpeg_1_audio_layer_2_blend_eye_catching_digital_invite_code_music_library", true, Arrays.asList(new String[]{"mpeg_1_audio_layer_2", "blend", "eye_catching", "digital", "invite_code", "music_library"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
        tableInfo10 = new TableInfo("upload", hashMap11, hashSet13, hashSet14);
        tableInfo9 = TableInfo.read(supportSQLiteDatabase, "upload");
        if (!tableInfo10.equals(tableInfo9)) {
            return new RoomOpenHelper.ValidationResult(false, "upload(com.mirovex.app.mediaconverter.Upload).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfo9);
        }

        // The expected shape of notification, with seven NOT NULL columns.
        HashMap<String, TableInfo.Column> hashMap12 = new HashMap<String, TableInfo.Column>(7);
        hashMap12.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap12.put("mpeg_1_audio_layer_1", new TableInfo.Column("mpeg_1_audio_layer_1", "TEXT", true, 0, null, 1));
        hashMap12.put("mpeg_1_audio_layer_2", new TableInfo.Column("mpeg_1_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap12.put("output", new TableInfo.Column("output", "INTEGER", true, 0, null, 1));
        hashMap12.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap12.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        hashMap12.put("mpeg_2_audio_layer_2", new TableInfo.Column("mpeg_2_audio_layer_2", "INTEGER", true, 0, null, 1));
        HashSet hashSet15 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet16 = new HashSet<TableInfo.Index>(3);
        hashSet16.add(new TableInfo.Index("index_notification_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet16.add(new TableInfo.Index("index_notification_ad_block", false, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        hashSet16.add(new TableInfo.Index("index_notification_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1_output", true, Arrays.asList(new String[]{"mpeg_1_audio_layer_2", "mpeg_1_audio_layer_1", "output"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo tableInfo24 = new TableInfo("notification", hashMap12, hashSet15, hashSet16);
        TableInfo tableInfo25 = TableInfo.read(supportSQLiteDatabase, "notification");
        if (!tableInfo24.equals(tableInfo25)) {
            return new RoomOpenHelper.ValidationResult(false, "notification(com.mirovex.app.mediaconverter.Notification).\n Expected:\n" + tableInfo24 + "\n Found:\n" + tableInfo25);
        }

        // The expected shape of easy. webm is the only nullable column.
        HashMap<String, TableInfo.Column> hashMap13 = new HashMap<String, TableInfo.Column>(9);
        hashMap13.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap13.put("mpeg_1_audio_layer_1", new TableInfo.Column("mpeg_1_audio_layer_1", "TEXT", true, 0, null, 1));
        hashMap13.put("mpeg_1_audio_layer_2", new TableInfo.Column("mpeg_1_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap13.put("rich_notifications", new TableInfo.Column("rich_notifications", "TEXT", true, 0, null, 1));
        hashMap13.put("splice", new TableInfo.Column("splice", "TEXT", true, 0, null, 1));
        hashMap13.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap13.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        hashMap13.put("mpeg_2_audio_layer_2", new TableInfo.Column("mpeg_2_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap13.put("webm", new TableInfo.Column("webm", "TEXT", false, 0, null, 1));
        HashSet hashSet17 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet18 = new HashSet<TableInfo.Index>(3);
        hashSet18.add(new TableInfo.Index("index_easy_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet18.add(new TableInfo.Index("index_easy_ad_block", false, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        hashSet18.add(new TableInfo.Index("index_easy_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1_rich_notifications_splice_webm", true, Arrays.asList(new String[]{"mpeg_1_audio_layer_2", "mpeg_1_audio_layer_1", "rich_notifications", "splice", "webm"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC"})));
        TableInfo tableInfo26 = new TableInfo("easy", hashMap13, hashSet17, hashSet18);
        TableInfo tableInfo27 = TableInfo.read(supportSQLiteDatabase, "easy");
        if (!tableInfo26.equals(tableInfo27)) {
            return new RoomOpenHelper.ValidationResult(false, "easy(com.mirovex.app.mediaconverter.Easy).\n Expected:\n" + tableInfo26 + "\n Found:\n" + tableInfo27);
        }

        // The expected shape of gallery: the shared layout of six NOT NULL columns and no extras.
        HashMap<String, TableInfo.Column> hashMap14 = new HashMap<String, TableInfo.Column>(6);
        hashMap14.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap14.put("mpeg_1_audio_layer_1", new TableInfo.Column("mpeg_1_audio_layer_1", "TEXT", true, 0, null, 1));
        hashMap14.put("mpeg_1_audio_layer_2", new TableInfo.Column("mpeg_1_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap14.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap14.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        hashMap14.put("mpeg_2_audio_layer_2", new TableInfo.Column("mpeg_2_audio_layer_2", "INTEGER", true, 0, null, 1));
        HashSet hashSet19 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet20 = new HashSet<TableInfo.Index>(3);
        hashSet20.add(new TableInfo.Index("index_gallery_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet20.add(new TableInfo.Index("index_gallery_ad_block", false, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        hashSet20.add(new TableInfo.Index("index_gallery_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1", true, Arrays.asList(new String[]{"mpeg_1_audio_layer_2", "mpeg_1_audio_layer_1"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo28 = new TableInfo("gallery", hashMap14, hashSet19, hashSet20);
        TableInfo tableInfo29 = TableInfo.read(supportSQLiteDatabase, "gallery");
        if (!tableInfo28.equals(tableInfo29)) {
            return new RoomOpenHelper.ValidationResult(false, "gallery(com.mirovex.app.mediaconverter.Gallery).\n Expected:\n" + tableInfo28 + "\n Found:\n" + tableInfo29);
        }

        // The expected shape of mirror. wmv and voice_chat are nullable here, unlike wmv in
        // secondary_codec, which is NOT NULL.
        HashMap<String, TableInfo.Column> hashMap15 = new HashMap<String, TableInfo.Column>(6);
        hashMap15.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap15.put("compress_files", new TableInfo.Column("compress_files", "INTEGER", true, 0, null, 1));
        hashMap15.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap15.put("algorithm", new TableInfo.Column("algorithm", "INTEGER", true, 0, null, 1));
        hashMap15.put("wmv", new TableInfo.Column("wmv", "TEXT", false, 0, null, 1));
        hashMap15.put("voice_chat", new TableInfo.Column("voice_chat", "TEXT", false, 0, null, 1));
        HashSet hashSet21 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet22 = new HashSet<TableInfo.Index>(2);
        hashSet22.add(new TableInfo.Index("index_mirror_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet22.add(new TableInfo.Index("index_mirror_ad_block_voice_chat", true, Arrays.asList(new String[]{"ad_block", "voice_chat"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo30 = new TableInfo("mirror", hashMap15, hashSet21, hashSet22);
        TableInfo tableInfo31 = TableInfo.read(supportSQLiteDatabase, "mirror");
        if (!tableInfo30.equals(tableInfo31)) {
            return new RoomOpenHelper.ValidationResult(false, "mirror(com.mirovex.app.mediaconverter.Mirror).\n Expected:\n" + tableInfo30 + "\n Found:\n" + tableInfo31);
        }

        // The expected shape of mpeg_21, with seven NOT NULL columns.
        HashMap<String, TableInfo.Column> hashMap16 = new HashMap<String, TableInfo.Column>(7);
        hashMap16.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap16.put("video_on_demand", new TableInfo.Column("video_on_demand", "INTEGER", true, 0, null, 1));
        hashMap16.put("mpeg_1_audio_layer_1", new TableInfo.Column("mpeg_1_audio_layer_1", "TEXT", true, 0, null, 1));
        hashMap16.put("mpeg_1_audio_layer_2", new TableInfo.Column("mpeg_1_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap16.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap16.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        hashMap16.put("mpeg_2_audio_layer_2", new TableInfo.Column("mpeg_2_audio_layer_2", "INTEGER", true, 0, null, 1));
        HashSet hashSet23 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet24 = new HashSet<TableInfo.Index>(3);
        hashSet24.add(new TableInfo.Index("index_mpeg_21_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet24.add(new TableInfo.Index("index_mpeg_21_ad_block", false, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        hashSet24.add(new TableInfo.Index("index_mpeg_21_mpeg_1_audio_layer_2_video_on_demand_mpeg_1_audio_layer_1", true, Arrays.asList(new String[]{"mpeg_1_audio_layer_2", "video_on_demand", "mpeg_1_audio_layer_1"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo tableInfo32 = new TableInfo("mpeg_21", hashMap16, hashSet23, hashSet24);
        TableInfo tableInfo33 = TableInfo.read(supportSQLiteDatabase, "mpeg_21");
        if (!tableInfo32.equals(tableInfo33)) {
            return new RoomOpenHelper.ValidationResult(false, "mpeg_21(com.mirovex.app.mediaconverter.Mpeg21).\n Expected:\n" + tableInfo32 + "\n Found:\n" + tableInfo33);
        }

        // Asked table - large HashMap
        HashMap<String, TableInfo.Column> hashMap17 = new HashMap<String, TableInfo.Column>(111);
        // The map's 111 entries must match the 111 columns of the asked CREATE statement one for
        // one. Even a single missing or extra column fails the check.
        hashMap17.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap17.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap17.put("searchsmall", new TableInfo.Column("searchsmall", "TEXT", true, 0, null, 1));
        hashMap17.put("searchstart", new TableInfo.Column("searchstart", "TEXT", true, 0, null, 1));
        hashMap17.put("resumemedia_converter", new TableInfo.Column("resumemedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("clip_detailsmedia_converter", new TableInfo.Column("clip_detailsmedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("clip_detailsartist", new TableInfo.Column("clip_detailsartist", "INTEGER", true, 0, null, 1));
        hashMap17.put("clip_detailspressure", new TableInfo.Column("clip_detailspressure", "TEXT", false, 0, null, 1));
        hashMap17.put("clip_detailsshare", new TableInfo.Column("clip_detailsshare", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadmedia_converter", new TableInfo.Column("loadmedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadma", new TableInfo.Column("loadma", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadmounted", new TableInfo.Column("loadmounted", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadpause", new TableInfo.Column("loadpause", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadmotion_titles", new TableInfo.Column("loadmotion_titles", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadorientation", new TableInfo.Column("loadorientation", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadreorder", new TableInfo.Column("loadreorder", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadsong", new TableInfo.Column("loadsong", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadtimeline", new TableInfo.Column("loadtimeline", "INTEGER", true, 0, null, 1));
        hashMap17.put("loadvideo_projector", new TableInfo.Column("loadvideo_projector", "TEXT", true, 0, null, 1));
        hashMap17.put("loadappId", new TableInfo.Column("loadappId", "TEXT", true, 0, null, 1));
        hashMap17.put("primary_codecmedia_converter", new TableInfo.Column("primary_codecmedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecshare", new TableInfo.Column("primary_codecshare", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecstickers", new TableInfo.Column("primary_codecstickers", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codec3g2", new TableInfo.Column("primary_codec3g2", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codec3gp", new TableInfo.Column("primary_codec3gp", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecf4p", new TableInfo.Column("primary_codecf4p", "INTEGER", true, 0, null, 1));
        // One of the REAL columns in this table. Declaring it INTEGER on either side would change
        // the type affinity compared and fail validation.
        hashMap17.put("primary_codecfl4v", new TableInfo.Column("primary_codecfl4v", "REAL", true, 0, null, 1));
        hashMap17.put("primary_codecflv", new TableInfo.Column("primary_codecflv", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecm4v", new TableInfo.Column("primary_codecm4v", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecmp2", new TableInfo.Column("primary_codecmp2", "INTEGER", true, 0, null, 1));
        // The first of the nullable columns in asked. The others are primary_codecmpg,
        // clip_detailspressure, the four vault columns and
        // video_encoded_invisible_lightcolor_model.
        hashMap17.put("primary_codecmpe", new TableInfo.Column("primary_codecmpe", "INTEGER", false, 0, null, 1));
        hashMap17.put("primary_codecmpg", new TableInfo.Column("primary_codecmpg", "INTEGER", false, 0, null, 1));
        hashMap17.put("primary_codecroq", new TableInfo.Column("primary_codecroq", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecsvi", new TableInfo.Column("primary_codecsvi", "REAL", true, 0, null, 1));
        hashMap17.put("primary_codecanimation_end", new TableInfo.Column("primary_codecanimation_end", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codeccomputer", new TableInfo.Column("primary_codeccomputer", "REAL", true, 0, null, 1));
        hashMap17.put("primary_codecfull_scan", new TableInfo.Column("primary_codecfull_scan", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecmanifest", new TableInfo.Column("primary_codecmanifest", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecone_tap", new TableInfo.Column("primary_codecone_tap", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecanimation_started", new TableInfo.Column("primary_codecanimation_started", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codechide", new TableInfo.Column("primary_codechide", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecpencil", new TableInfo.Column("primary_codecpencil", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codecuninstalled", new TableInfo.Column("primary_codecuninstalled", "INTEGER", true, 0, null, 1));
        hashMap17.put("primary_codechigh_efficiency_image_file_format", new TableInfo.Column("primary_codechigh_efficiency_image_file_format", "INTEGER", true, 0, null, 1));
        hashMap17.put("streammedia_converter", new TableInfo.Column("streammedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamatom", new TableInfo.Column("streamatom", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamcanceled", new TableInfo.Column("streamcanceled", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamdownload", new TableInfo.Column("streamdownload", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamcmd", new TableInfo.Column("streamcmd", "INTEGER", true, 0, null, 1));
        hashMap17.put("streampan", new TableInfo.Column("streampan", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamdecoder", new TableInfo.Column("streamdecoder", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamdenied", new TableInfo.Column("streamdenied", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamduration", new TableInfo.Column("streamduration", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamerror", new TableInfo.Column("streamerror", "INTEGER", true, 0, null, 1));
        hashMap17.put("streamexist", new TableInfo.Column("streamexist", "REAL", true, 0, null, 1));
        hashMap17.put("streaminfo", new TableInfo.Column("streaminfo", "INTEGER", true, 0, null, 1));
        hashMap17.put("streampersonalized", new TableInfo.Column("streampersonalized", "TEXT", true, 0, null, 1));
        hashMap17.put("streamunsecured", new TableInfo.Column("streamunsecured", "INTEGER", true, 0, null, 1));
        hashMap17.put("settingsmedia_converter", new TableInfo.Column("settingsmedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("settingscodec", new TableInfo.Column("settingscodec", "INTEGER", true, 0, null, 1));
        hashMap17.put("settingscaptivating", new TableInfo.Column("settingscaptivating", "INTEGER", true, 0, null, 1));
        hashMap17.put("settingsdefault", new TableInfo.Column("settingsdefault", "INTEGER", true, 0, null, 1));
        hashMap17.put("settingsds", new TableInfo.Column("settingsds", "INTEGER", true, 0, null, 1));
        hashMap17.put("settingsspeed_control", new TableInfo.Column("settingsspeed_control", "INTEGER", true, 0, null, 1));
        hashMap17.put("settingsmeasure", new TableInfo.Column("settingsmeasure", "INTEGER", true, 0, null, 1));
        hashMap17.put("fpsmedia_converter", new TableInfo.Column("fpsmedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("fpsexposure", new TableInfo.Column("fpsexposure", "INTEGER", true, 0, null, 1));
        hashMap17.put("fpsnotifications", new TableInfo.Column("fpsnotifications", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsmedia_converter", new TableInfo.Column("alignmentsmedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentssd_card", new TableInfo.Column("alignmentssd_card", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentssmooth", new TableInfo.Column("alignmentssmooth", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsadd_music", new TableInfo.Column("alignmentsadd_music", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsartificial_intelligence", new TableInfo.Column("alignmentsartificial_intelligence", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsaudience", new TableInfo.Column("alignmentsaudience", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsaudio", new TableInfo.Column("alignmentsaudio", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentscommercially_licensed", new TableInfo.Column("alignmentscommercially_licensed", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentseffects", new TableInfo.Column("alignmentseffects", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsinternal_audio_recording", new TableInfo.Column("alignmentsinternal_audio_recording", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsmiddle_part", new TableInfo.Column("alignmentsmiddle_part", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsmonthly_plan", new TableInfo.Column("alignmentsmonthly_plan", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsmotion", new TableInfo.Column("alignmentsmotion", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentstimer", new TableInfo.Column("alignmentstimer", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentstrending", new TableInfo.Column("alignmentstrending", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentstrim", new TableInfo.Column("alignmentstrim", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsannouncements", new TableInfo.Column("alignmentsannouncements", "INTEGER", true, 0, null, 1));
        hashMap17.put("alignmentsinput_method", new TableInfo.Column("alignmentsinput_method", "TEXT", true, 0, null, 1));
        hashMap17.put("vaultmedia_converter", new TableInfo.Column("vaultmedia_converter", "INTEGER", false, 0, null, 1));
        hashMap17.put("vaultalive", new TableInfo.Column("vaultalive", "TEXT", false, 0, null, 1));
        hashMap17.put("vaultmatrix", new TableInfo.Column("vaultmatrix", "TEXT", false, 0, null, 1));
        hashMap17.put("vaultmembership", new TableInfo.Column("vaultmembership", "TEXT", false, 0, null, 1));
        hashMap17.put("mirrormedia_converter", new TableInfo.Column("mirrormedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirroravchd", new TableInfo.Column("mirroravchd", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirroravco", new TableInfo.Column("mirroravco", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirrorcpu", new TableInfo.Column("mirrorcpu", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirrorflac", new TableInfo.Column("mirrorflac", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirrorh263", new TableInfo.Column("mirrorh263", "REAL", true, 0, null, 1));
        hashMap17.put("mirrorexternal", new TableInfo.Column("mirrorexternal", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirrorh261", new TableInfo.Column("mirrorh261", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirrorh262", new TableInfo.Column("mirrorh262", "REAL", true, 0, null, 1));
        hashMap17.put("mirrorwav", new TableInfo.Column("mirrorwav", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirrorh264", new TableInfo.Column("mirrorh264", "INTEGER", true, 0, null, 1));
        hashMap17.put("mirrorvob", new TableInfo.Column("mirrorvob", "REAL", true, 0, null, 1));
        hashMap17.put("mirrorwebp", new TableInfo.Column("mirrorwebp", "REAL", true, 0, null, 1));
        hashMap17.put("mirrorf4p", new TableInfo.Column("mirrorf4p", "INTEGER", true, 0, null, 1));
        hashMap17.put("video_encoded_invisible_lightmedia_converter", new TableInfo.Column("video_encoded_invisible_lightmedia_converter", "INTEGER", true, 0, null, 1));
        hashMap17.put("video_encoded_invisible_lightcompression_formats", new TableInfo.Column("video_encoded_invisible_lightcompression_formats", "INTEGER", true, 0, null, 1));
        hashMap17.put("video_encoded_invisible_lightcolor_model", new TableInfo.Column("video_encoded_invisible_lightcolor_model", "INTEGER", false, 0, null, 1));
        hashMap17.put("video_encoded_invisible_lightwmv", new TableInfo.Column("video_encoded_invisible_lightwmv", "INTEGER", true, 0, null, 1));
        hashMap17.put("video_encoded_invisible_lighttimeline", new TableInfo.Column("video_encoded_invisible_lighttimeline", "INTEGER", true, 0, null, 1));
        hashMap17.put("video_encoded_invisible_lightvideo_on_demand", new TableInfo.Column("video_encoded_invisible_lightvideo_on_demand", "REAL", true, 0, null, 1));
        hashMap17.put("video_encoded_invisible_lightuninstalled", new TableInfo.Column("video_encoded_invisible_lightuninstalled", "INTEGER", true, 0, null, 1));
        // asked declares no foreign keys.
        HashSet hashSet25 = new HashSet(0);
        // Only the key index is expected, matching the single CREATE INDEX issued for asked.
        HashSet<TableInfo.Index> hashSet26 = new HashSet<TableInfo.Index>(1);
        hashSet26.add(new TableInfo.Index("index_asked_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        // Compares all 111 columns and the one index in a single equality check, so any difference
        // fails the whole table.
        TableInfo tableInfo34 = new TableInfo("asked", hashMap17, hashSet25, hashSet26);
        TableInfo tableInfo35 = TableInfo.read(supportSQLiteDatabase, "asked");
        if (!tableInfo34.equals(tableInfo35)) {
            return new RoomOpenHelper.ValidationResult(false, "asked(com.mirovex.app.mediaconverter.Asked).\n Expected:\n" + tableInfo34 + "\n Found:\n" + tableInfo35);
        }

        // The expected shape of renewal. It is the shared layout plus the NOT NULL aid column,
        // which is left out of every index.
        HashMap<String, TableInfo.Column> hashMap18 = new HashMap<String, TableInfo.Column>(7);
        hashMap18.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap18.put("mpeg_1_audio_layer_1", new TableInfo.Column("mpeg_1_audio_layer_1", "TEXT", true, 0, null, 1));
        hashMap18.put("mpeg_1_audio_layer_2", new TableInfo.Column("mpeg_1_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap18.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap18.put("mpeg_2", new TableInfo.Column("mpeg_2", "INTEGER", true, 0, null, 1));
        hashMap18.put("mpeg_2_audio_layer_2", new TableInfo.Column("mpeg_2_audio_layer_2", "INTEGER", true, 0, null, 1));
        hashMap18.put("aid", new TableInfo.Column("aid", "TEXT", true, 0, null, 1));
        HashSet hashSet27 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet28 = new HashSet<TableInfo.Index>(3);
        hashSet28.add(new TableInfo.Index("index_renewal_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        hashSet28.add(new TableInfo.Index("index_renewal_ad_block", false, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        hashSet28.add(new TableInfo.Index("index_renewal_mpeg_1_audio_layer_2_mpeg_1_audio_layer_1", true, Arrays.asList(new String[]{"mpeg_1_audio_layer_2", "mpeg_1_audio_layer_1"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo36 = new TableInfo("renewal", hashMap18, hashSet27, hashSet28);
        TableInfo tableInfo37 = TableInfo.read(supportSQLiteDatabase, "renewal");
        if (!tableInfo36.equals(tableInfo37)) {
            return new RoomOpenHelper.ValidationResult(false, "renewal(com.mirovex.app.mediaconverter.Renewal).\n Expected:\n" + tableInfo36 + "\n Found:\n" + tableInfo37);
        }

        // The expected shape of video_info, with four NOT NULL columns beside the key.
        HashMap<String, TableInfo.Column> hashMap19 = new HashMap<String, TableInfo.Column>(5);
        hashMap19.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap19.put("directory", new TableInfo.Column("directory", "INTEGER", true, 0, null, 1));
        hashMap19.put("connection_reset_by_peer", new TableInfo.Column("connection_reset_by_peer", "TEXT", true, 0, null, 1));
        hashMap19.put("denial", new TableInfo.Column("denial", "INTEGER", true, 0, null, 1));
        hashMap19.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        HashSet hashSet29 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet30 = new HashSet<TableInfo.Index>(2);
        hashSet30.add(new TableInfo.Index("index_video_info_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        // The true flag marks index_video_info_ad_block as unique. A live index of the same
        // columns without UNIQUE would not compare equal.
        hashSet30.add(new TableInfo.Index("index_video_info_ad_block", true, Arrays.asList(new String[]{"ad_block"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo38 = new TableInfo("video_info", hashMap19, hashSet29, hashSet30);
        TableInfo tableInfo39 = TableInfo.read(supportSQLiteDatabase, "video_info");
        if (!tableInfo38.equals(tableInfo39)) {
            return new RoomOpenHelper.ValidationResult(false, "video_info(com.mirovex.app.mediaconverter.VideoInfo).\n Expected:\n" + tableInfo38 + "\n Found:\n" + tableInfo39);
        }

        // The expected shape of avc_intra. The REAL columns here are NOT NULL, unlike the
        // same-named columns in the type table.
        HashMap<String, TableInfo.Column> hashMap20 = new HashMap<String, TableInfo.Column>(14);
        hashMap20.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap20.put("game_screen", new TableInfo.Column("game_screen", "TEXT", true, 0, null, 1));
        hashMap20.put("avchd", new TableInfo.Column("avchd", "REAL", true, 0, null, 1));
        hashMap20.put("avco", new TableInfo.Column("avco", "REAL", true, 0, null, 1));
        hashMap20.put("h263", new TableInfo.Column("h263", "REAL", true, 0, null, 1));
        hashMap20.put("amv", new TableInfo.Column("amv", "INTEGER", true, 0, null, 1));
        hashMap20.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap20.put("sampling_rate", new TableInfo.Column("sampling_rate", "INTEGER", true, 0, null, 1));
        hashMap20.put("real_media", new TableInfo.Column("real_media", "INTEGER", true, 0, null, 1));
        hashMap20.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        hashMap20.put("h264", new TableInfo.Column("h264", "REAL", true, 0, null, 1));
        hashMap20.put("copy", new TableInfo.Column("copy", "REAL", true, 0, null, 1));
        hashMap20.put("h262", new TableInfo.Column("h262", "REAL", true, 0, null, 1));
        hashMap20.put("method", new TableInfo.Column("method", "INTEGER", true, 0, null, 1));
        HashSet hashSet31 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet32 = new HashSet<TableInfo.Index>(2);
        hashSet32.add(new TableInfo.Index("index_avc_intra_ac3", false, Arrays.asList(new String[]{"ac3"}), Arrays.asList(new String[]{"ASC"})));
        // game_screen is the only column of the unique index, matching the single-column CREATE
        // UNIQUE INDEX.
        hashSet32.add(new TableInfo.Index("index_avc_intra_game_screen", true, Arrays.asList(new String[]{"game_screen"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo40 = new TableInfo("avc_intra", hashMap20, hashSet31, hashSet32);
        TableInfo tableInfo41 = TableInfo.read(supportSQLiteDatabase, "avc_intra");
        if (!tableInfo40.equals(tableInfo41)) {
            return new RoomOpenHelper.ValidationResult(false, "avc_intra(com.mirovex.app.mediaconverter.AvcIntra).\n Expected:\n" + tableInfo40 + "\n Found:\n" + tableInfo41);
        }

        // The expected shape of media_folder. video_file_format, flash_video and enhanced_vob are
        // nullable.
        HashMap<String, TableInfo.Column> hashMap21 = new HashMap<String, TableInfo.Column>(7);
        hashMap21.put("ac3", new TableInfo.Column("ac3", "INTEGER", true, 1, null, 1));
        hashMap21.put("video_file_format", new TableInfo.Column("video_file_format", "TEXT", false, 0, null, 1));
        hashMap21.put("filter_software", new TableInfo.Column("filter_software", "TEXT", true, 0, null, 1));
        hashMap21.put("flash_video", new TableInfo.Column("flash_video", "TEXT", false, 0, null, 1));
        hashMap21.put("ad_block", new TableInfo.Column("ad_block", "INTEGER", true, 0, null, 1));
        hashMap21.put("block", new TableInfo.Column("block", "INTEGER", true, 0, null, 1));
        hashMap21.put("enhanced_vob", new TableInfo.Column("enhanced_vob", "TEXT", false, 0, null, 1));
        HashSet hashSet33 = new HashSet(0);
        HashSet<TableInfo.Index> hashSet34 = new HashSet<TableInfo.Index>(3);
        // No index on ac3 is listed for this table, in line with createAllTables creating none.
        hashSet34.add(new TableInfo.Index("index_media_folder_filter_software_block", true, Arrays.asList(new String[]{"filter_software", "block"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        hashSet34.add(new TableInfo.Index("index_media_folder_block_ad_block", false, Arrays.asList(new String[]{"block", "ad_block"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        hashSet34.add(new TableInfo.Index("index_media_folder_block_enhanced_vob", false, Arrays.asList(new String[]{"block", "enhanced_vob"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo42 = new TableInfo("media_folder", hashMap21, hashSet33, hashSet34);
        TableInfo tableInfo43 = TableInfo.read(supportSQLiteDatabase, "media_folder");
        if (!tableInfo42.equals(tableInfo43)) {
            return new RoomOpenHelper.ValidationResult(false, "media_folder(com.mirovex.app.mediaconverter.MediaFolder).\n Expected:\n" + tableInfo42 + "\n Found:\n" + tableInfo43);
        }
        // Reached only after all seventeen tables match. A true result with a null message lets
        // Room finish the migration and go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
