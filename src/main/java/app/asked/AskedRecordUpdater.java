/*
 * Turns one AskedEntity into the parameters of a single-row SQL update on the `asked` table. e()
 * supplies the statement text, which has 112 positional placeholders: 111 in the SET list and one
 * in the WHERE clause. i() fills them in a fixed order: first two top-level numbers, then twelve
 * nested groups in turn. Each group takes a contiguous run of indexes, and every one of its
 * columns falls back to NULL when the group object is null. The SQL text and the binding order
 * must change together, because a value lands in whatever column sits at its index.
 */
package app.asked;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;
import g1.h_2;
import model.AskedEntity;

// Binds an AskedEntity to the UPDATE statement of the `asked` table.
public final class AskedRecordUpdater extends h_2 {
    /**
     * Hands the database to the base class and adds no fields of its own.
     */
    public AskedRecordUpdater(final ResultDb_Impl roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String e() {
        // UPDATE OR ABORT makes SQLite abort and undo only this statement if a constraint fails,
        // leaving earlier statements of any surrounding transaction in place. Placeholders are
        // numbered by their order of appearance, so `ac3` in SET is 1,
        // `video_encoded_invisible_lightuninstalled` is 111 and the WHERE key is 112. Adding or
        // moving a column here shifts every later index used in i().
        return "UPDATE OR ABORT `asked` SET `ac3` = ?,`ad_block` = ?,`searchsmall` = ?,`searchstart` = ?,`resumemedia_converter` = ?,`clip_detailsmedia_converter` = ?,`clip_detailsartist` = ?,`clip_detailspressure` = ?,`clip_detailsshare` = ?,`loadmedia_converter` = ?,`loadma` = ?,`loadmounted` = ?,`loadpause` = ?,`loadmotion_titles` = ?,`loadorientation` = ?,`loadreorder` = ?,`loadsong` = ?,`loadtimeline` = ?,`loadvideo_projector` = ?,`loadappId` = ?,`primary_codecmedia_converter` = ?,`primary_codecshare` = ?,`primary_codecstickers` = ?,`primary_codec3g2` = ?,`primary_codec3gp` = ?,`primary_codecf4p` = ?,`primary_codecfl4v` = ?,`primary_codecflv` = ?,`primary_codecm4v` = ?,`primary_codecmp2` = ?,`primary_codecmpe` = ?,`primary_codecmpg` = ?,`primary_codecroq` = ?,`primary_codecsvi` = ?,`primary_codecanimation_end` = ?,`primary_codeccomputer` = ?,`primary_codecfull_scan` = ?,`primary_codecmanifest` = ?,`primary_codecone_tap` = ?,`primary_codecanimation_started` = ?,`primary_codechide` = ?,`primary_codecpencil` = ?,`primary_codecuninstalled` = ?,`primary_codechigh_efficiency_image_file_format` = ?,`streammedia_converter` = ?,`streamatom` = ?,`streamcanceled` = ?,`streamdownload` = ?,`streamcmd` = ?,`streampan` = ?,`streamdecoder` = ?,`streamdenied` = ?,`streamduration` = ?,`streamerror` = ?,`streamexist` = ?,`streaminfo` = ?,`streampersonalized` = ?,`streamunsecured` = ?,`settingsmedia_converter` = ?,`settingscodec` = ?,`settingscaptivating` = ?,`settingsdefault` = ?,`settingsds` = ?,`settingsspeed_control` = ?,`settingsmeasure` = ?,`fpsmedia_converter` = ?,`fpsexposure` = ?,`fpsnotifications` = ?,`alignmentsmedia_converter` = ?,`alignmentssd_card` = ?,`alignmentssmooth` = ?,`alignmentsadd_music` = ?,`alignmentsartificial_intelligence` = ?,`alignmentsaudience` = ?,`alignmentsaudio` = ?,`alignmentscommercially_licensed` = ?,`alignmentseffects` = ?,`alignmentsinternal_audio_recording` = ?,`alignmentsmiddle_part` = ?,`alignmentsmonthly_plan` = ?,`alignmentsmotion` = ?,`alignmentstimer` = ?,`alignmentstrending` = ?,`alignmentstrim` = ?,`alignmentsannouncements` = ?,`alignmentsinput_method` = ?,`vaultmedia_converter` = ?,`vaultalive` = ?,`vaultmatrix` = ?,`vaultmembership` = ?,`mirrormedia_converter` = ?,`mirroravchd` = ?,`mirroravco` = ?,`mirrorcpu` = ?,`mirrorflac` = ?,`mirrorh263` = ?,`mirrorexternal` = ?,`mirrorh261` = ?,`mirrorh262` = ?,`mirrorwav` = ?,`mirrorh264` = ?,`mirrorvob` = ?,`mirrorwebp` = ?,`mirrorf4p` = ?,`video_encoded_invisible_lightmedia_converter` = ?,`video_encoded_invisible_lightcompression_formats` = ?,`video_encoded_invisible_lightcolor_model` = ?,`video_encoded_invisible_lightwmv` = ?,`video_encoded_invisible_lighttimeline` = ?,`video_encoded_invisible_lightvideo_on_demand` = ?,`video_encoded_invisible_lightuninstalled` = ? WHERE `ac3` = ?";
    }

    @Override
    public final void i(final SupportSQLiteStatement statement, final Object item) {
        final AskedEntity entity = (AskedEntity) item;
        // entity.version goes into `ac3`, the same column the WHERE clause matches, and is bound
        // again at index 112. The row therefore keeps its key, and an entity whose version matches
        // no row updates nothing.
        statement.bindLong(1, entity.version);
        // revision fills `ad_block`; each value reaches its column purely by position, not by any
        // name.
        statement.bindLong(2, entity.revision);
        // location owns indexes 3 and 4. Each of its two strings gets its own null check, so a
        // missing value is stored through bindNull rather than handed to bindString.
        if (entity.location != null) {
            if (entity.location.first == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.location.first);
            }
            if (entity.location.second == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.location.second);
            }
        } else {
            // With no location, both columns become NULL, which the row cannot tell apart from a
            // location whose two strings are both null.
            statement.bindNull(3);
            statement.bindNull(4);
        }
        // Booleans are stored as integers, true as 1 and false as 0. A present resume with resumed
        // false writes 0 into `resumemedia_converter`, while a null resume writes NULL.
        if (entity.resume != null) {
            statement.bindLong(5, entity.resume.resumed ? 1 : 0);
        } else {
            statement.bindNull(5);
        }
        // clip spans indexes 6 to 9. start and end are bound unconditionally, so a present clip
        // always writes non-NULL values at 6, 7 and 9. That is how a null clip, with four NULLs,
        // differs from one that has only a null label.
        if (entity.clip != null) {
            statement.bindLong(6, entity.clip.enabled ? 1 : 0);
            statement.bindLong(7, entity.clip.start);
            if (entity.clip.label == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, entity.clip.label);
            }
            statement.bindLong(9, entity.clip.end);
        } else {
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
            statement.bindNull(9);
        }
        // load takes the run 10 to 20: nine numeric or flag values, then title and appId as
        // nullable strings at 19 and 20.
        if (entity.load != null) {
            statement.bindLong(10, entity.load.enabled ? 1 : 0);
            statement.bindLong(11, entity.load.counter);
            statement.bindLong(12, entity.load.offset);
            statement.bindLong(13, entity.load.size);
            statement.bindLong(14, entity.load.startTime);
            statement.bindLong(15, entity.load.endTime);
            statement.bindLong(16, entity.load.flags);
            statement.bindLong(17, entity.load.priority);
            statement.bindLong(18, entity.load.frames);
            if (entity.load.title == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, entity.load.title);
            }
            if (entity.load.appId == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, entity.load.appId);
            }
        } else {
            // Eleven NULLs, one for each index from 10 to 20. Leaving one out would keep whatever
            // that index held from an earlier binding of the same statement, or NULL if there was
            // none.
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
        }
        // playback is the largest group, with 24 values at 21 to 44. It mixes booleans as 1/0,
        // integers, doubles for rate, ratio and volume, and two nullable boxed numbers.
        if (entity.playback != null) {
            statement.bindLong(21, entity.playback.enabled ? 1 : 0);
            statement.bindLong(22, entity.playback.width);
            statement.bindLong(23, entity.playback.active ? 1 : 0);
            statement.bindLong(24, entity.playback.height);
            statement.bindLong(25, entity.playback.bitrate);
            statement.bindLong(26, entity.playback.channels);
            statement.bindDouble(27, entity.playback.rate);
            statement.bindLong(28, entity.playback.codec);
            statement.bindLong(29, entity.playback.frames);
            statement.bindLong(30, entity.playback.depth);
            // profile and duration are nullable boxed numbers, and each is tested before
            // conversion because unboxing a null would throw NullPointerException. profile is
            // narrowed with intValue() before being widened to the long that bindLong takes.
            if (entity.playback.profile == null) {
                statement.bindNull(31);
            } else {
                statement.bindLong(31, entity.playback.profile.intValue());
            }
            if (entity.playback.duration == null) {
                statement.bindNull(32);
            } else {
                statement.bindLong(32, entity.playback.duration);
            }
            statement.bindLong(33, entity.playback.start);
            statement.bindDouble(34, entity.playback.ratio);
            statement.bindLong(35, entity.playback.end);
            statement.bindDouble(36, entity.playback.volume);
            statement.bindLong(37, entity.playback.gain);
            statement.bindLong(38, entity.playback.offset);
            statement.bindLong(39, entity.playback.looping ? 1 : 0);
            statement.bindLong(40, entity.playback.step);
            statement.bindLong(41, entity.playback.count);
            statement.bindLong(42, entity.playback.limit);
            statement.bindLong(43, entity.playback.mode);
            statement.bindLong(44, entity.playback.flagged ? 1 : 0);
        } else {
            // All 24 playback indexes get NULL, matching the present branch so that no index
            // between 21 and 44 is skipped.
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
        }
        // config fills 45 to 58, the `stream*` columns in the SQL list. scale at 55 is its only
        // double, and label at 57 is its only nullable string.
        if (entity.config != null) {
            statement.bindLong(45, entity.config.enabled ? 1 : 0);
            statement.bindLong(46, entity.config.verbose ? 1 : 0);
            statement.bindLong(47, entity.config.timeoutMillis);
            statement.bindLong(48, entity.config.retryOnError ? 1 : 0);
            statement.bindLong(49, entity.config.delayMillis);
            statement.bindLong(50, entity.config.windowMillis);
            statement.bindLong(51, entity.config.intervalMillis);
            statement.bindLong(52, entity.config.maxRetries);
            statement.bindLong(53, entity.config.bufferMillis);
            statement.bindLong(54, entity.config.priority);
            statement.bindDouble(55, entity.config.scale);
            statement.bindLong(56, entity.config.sizeBytes);
            if (entity.config.label == null) {
                statement.bindNull(57);
            } else {
                statement.bindString(57, entity.config.label);
            }
            statement.bindLong(58, entity.config.limitMillis);
        } else {
            statement.bindNull(45);
            statement.bindNull(46);
            statement.bindNull(47);
            statement.bindNull(48);
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
            statement.bindNull(54);
            statement.bindNull(55);
            statement.bindNull(56);
            statement.bindNull(57);
            statement.bindNull(58);
        }
        // settings fills 59 to 65 and has no null-checked members, so when it is present none of
        // these seven columns is written as NULL.
        if (entity.settings != null) {
            statement.bindLong(59, entity.settings.autoUpdate ? 1 : 0);
            statement.bindLong(60, entity.settings.sampleSeed);
            statement.bindLong(61, entity.settings.verbose ? 1 : 0);
            statement.bindLong(62, entity.settings.threadCount);
            statement.bindLong(63, entity.settings.timeoutMillis);
            statement.bindLong(64, entity.settings.debugMode ? 1 : 0);
            statement.bindLong(65, entity.settings.strictMode ? 1 : 0);
        } else {
            statement.bindNull(59);
            statement.bindNull(60);
            statement.bindNull(61);
            statement.bindNull(62);
            statement.bindNull(63);
            statement.bindNull(64);
            statement.bindNull(65);
        }
        // fps keeps numerator and denominator apart, and no division happens here. For example, 30
        // and 1 bind 30 at 67 and 1 at 68.
        if (entity.fps != null) {
            statement.bindLong(66, entity.fps.enabled ? 1 : 0);
            statement.bindLong(67, entity.fps.numerator);
            statement.bindLong(68, entity.fps.denominator);
        } else {
            statement.bindNull(66);
            statement.bindNull(67);
            statement.bindNull(68);
        }
        // alignment fills 69 to 86: seventeen numeric or flag values, followed by label, the
        // group's only nullable member, at 86.
        if (entity.alignment != null) {
            statement.bindLong(69, entity.alignment.enabled ? 1 : 0);
            statement.bindLong(70, entity.alignment.offset);
            statement.bindLong(71, entity.alignment.locked ? 1 : 0);
            statement.bindLong(72, entity.alignment.x);
            statement.bindLong(73, entity.alignment.y);
            statement.bindLong(74, entity.alignment.left);
            statement.bindLong(75, entity.alignment.right);
            statement.bindLong(76, entity.alignment.top);
            statement.bindLong(77, entity.alignment.bottom);
            statement.bindLong(78, entity.alignment.scale);
            statement.bindLong(79, entity.alignment.sampleRate);
            statement.bindLong(80, entity.alignment.window);
            statement.bindLong(81, entity.alignment.shift);
            statement.bindLong(82, entity.alignment.delay);
            statement.bindLong(83, entity.alignment.gain);
            statement.bindLong(84, entity.alignment.limit);
            statement.bindLong(85, entity.alignment.mode);
            if (entity.alignment.label == null) {
                statement.bindNull(86);
            } else {
                statement.bindString(86, entity.alignment.label);
            }
        } else {
            statement.bindNull(69);
            statement.bindNull(70);
            statement.bindNull(71);
            statement.bindNull(72);
            statement.bindNull(73);
            statement.bindNull(74);
            statement.bindNull(75);
            statement.bindNull(76);
            statement.bindNull(77);
            statement.bindNull(78);
            statement.bindNull(79);
            statement.bindNull(80);
            statement.bindNull(81);
            statement.bindNull(82);
            statement.bindNull(83);
            statement.bindNull(84);
            statement.bindNull(85);
            statement.bindNull(86);
        }
        // process fills 87 to 90, the `vault*` columns: one flag, then three strings, each
        // null-checked on its own. A present process can therefore still leave 88 to 90 NULL.
        if (entity.process != null) {
            statement.bindLong(87, entity.process.active ? 1 : 0);
            if (entity.process.name == null) {
                statement.bindNull(88);
            } else {
                statement.bindString(88, entity.process.name);
            }
            if (entity.process.label == null) {
                statement.bindNull(89);
            } else {
                statement.bindString(89, entity.process.label);
            }
            if (entity.process.detail == null) {
                statement.bindNull(90);
            } else {
                statement.bindString(90, entity.process.detail);
            }
        } else {
            statement.bindNull(87);
            statement.bindNull(88);
            statement.bindNull(89);
            statement.bindNull(90);
        }
        // mirror fills 91 to 104. ratio, gain, start and end go through bindDouble, so their
        // fractional parts are kept rather than truncated to integers.
        if (entity.mirror != null) {
            statement.bindLong(91, entity.mirror.enabled ? 1 : 0);
            statement.bindLong(92, entity.mirror.width);
            statement.bindLong(93, entity.mirror.height);
            statement.bindLong(94, entity.mirror.depth);
            statement.bindLong(95, entity.mirror.bitrate);
            statement.bindDouble(96, entity.mirror.ratio);
            statement.bindLong(97, entity.mirror.frames);
            statement.bindLong(98, entity.mirror.codec);
            statement.bindDouble(99, entity.mirror.gain);
            statement.bindLong(100, entity.mirror.interlaced ? 1 : 0);
            statement.bindLong(101, entity.mirror.channels);
            statement.bindDouble(102, entity.mirror.start);
            statement.bindDouble(103, entity.mirror.end);
            statement.bindLong(104, entity.mirror.level);
        } else {
            statement.bindNull(91);
            statement.bindNull(92);
            statement.bindNull(93);
            statement.bindNull(94);
            statement.bindNull(95);
            statement.bindNull(96);
            statement.bindNull(97);
            statement.bindNull(98);
            statement.bindNull(99);
            statement.bindNull(100);
            statement.bindNull(101);
            statement.bindNull(102);
            statement.bindNull(103);
            statement.bindNull(104);
        }
        // track is the last group, at 105 to 111. After it only the WHERE key at 112 remains,
        // bound from version just as index 1 was.
        if (entity.track != null) {
            statement.bindLong(105, entity.track.enabled ? 1 : 0);
            statement.bindLong(106, entity.track.index);
            // parent is a boxed number, checked for null before it is unboxed into bindLong.
            if (entity.track.parent == null) {
                statement.bindNull(107);
            } else {
                statement.bindLong(107, entity.track.parent);
            }
            statement.bindLong(108, entity.track.kind);
            statement.bindLong(109, entity.track.flags);
            statement.bindDouble(110, entity.track.volume);
            statement.bindLong(111, entity.track.position);
        } else {
            statement.bindNull(105);
            statement.bindNull(106);
            statement.bindNull(107);
            statement.bindNull(108);
            statement.bindNull(109);
            statement.bindNull(110);
            statement.bindNull(111);
        }
        // key for the WHERE `ac3` = ? clause
        statement.bindLong(112, entity.version);
    }
}
