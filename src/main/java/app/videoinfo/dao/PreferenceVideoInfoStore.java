/*
 * Keeps video-info records in SharedPreferences as one JSON string per entry, keyed by the entity
 * id written as a decimal string, behind the RecordStore interface. Writes go through saveEntry
 * and reads go through readEntry, so the two must agree on the JSON property names. Both resolve
 * the names through SettingsReader.resolveKey with the subclass's keyScheme, build the report key
 * from the same ReportKeys pieces and take the extra key from LocationQueryBuilder.buildKey. Both
 * methods cast this to VideoInfoPreferences, so only that subclass can use them. The prefs field
 * is shared by every method and must be set before any method that reads it is called.
 */
package app.videoinfo.dao;

import android.content.SharedPreferences;

import app.base.MirrorQuery;

import app.db2.RecordStore;

import app.entity.Entity;

import app.keys.KeyScheme;

import app.location.LocationQueryBuilder;

import app.prefs.EncryptedPreferences;

import app.report.ReportKeys;

import app.settings.SettingsReader;

import app.text.StringConcat;

import app.util.VideoInfoPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ic.p_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class PreferenceVideoInfoStore implements RecordStore {
    /**
     * Backing store for every read and write here; close wipes it entirely.
     */
    public SharedPreferences prefs;

    /**
     * Removes every key in these preferences, not just records written through saveEntry. Because
     * it uses commit, the wipe is finished when the method returns.
     */
    @Override
    public final void close() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            sharedPreferences = null;
        }
        sharedPreferences.edit().clear().commit();
    }

    /**
     * Creating by name, finding by name, finding by id, getting by id and deleting by id are not
     * offered by this store; each such call throws UnsupportedOperationException.
     */
    @Override
    public final Entity createEntry(String str, long adBlock) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List findRecords(int i, String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Entity findFirstEntry(String str, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int deleteById(long adBlock) {
        throw new UnsupportedOperationException();
    }

    /**
     * Passes replace as true, so saveEntry writes even when a record with this id already exists,
     * then returns the entity's id.
     */
    @Override
    public final long insertEntry(Entity entity) {
        return saveEntry(entity, true);
    }

    @Override
    public final Entity getEntry(long adBlock) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes only when nothing is stored under this id. Otherwise nothing changes and the stored
     * record's storage field is returned: with id 7 already present, this returns that record's
     * storage value.
     */
    @Override
    public final long updateEntry(Entity entity) {
        return saveEntry(entity, false);
    }

    /**
     * Collects the stored keys, passes them with i to p_2.k0 and turns each resulting key back
     * into a record. Keys for which readEntry finds no string are skipped, and a value that is not
     * a JSON object makes Gson throw.
     */
    @Override
    public final List listPage(int i) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            sharedPreferences = null;
        }
        Set keySet;
        // An EncryptedPreferences keeps encoded keys in its delegate, so each raw key is decoded
        // with keyDecoder and the keyAlias value. This way readEntry receives decoded keys rather
        // than raw stored ones.
        if (sharedPreferences instanceof EncryptedPreferences) {
            EncryptedPreferences encryptedPreferences = (EncryptedPreferences) sharedPreferences;
            Iterable storedKeys = p_2.s0(encryptedPreferences.delegate.getAll().keySet());
            ArrayList decodedKeys = new ArrayList(p_2.v(storedKeys, 10));
            for (String storedKey : (Iterable<String>) storedKeys) {
                decodedKeys.add(encryptedPreferences.keyDecoder.decode((String) encryptedPreferences.keyAlias.getValue(), storedKey));
            }
            keySet = p_2.s0(decodedKeys);
        } else {
            keySet = p_2.s0(sharedPreferences.getAll().keySet());
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = p_2.k0(keySet, i).iterator();
        while (it.hasNext()) {
            MirrorQuery readEntry = readEntry((String) it.next());
            if (readEntry != null) {
                arrayList.add(readEntry);
            }
        }
        return arrayList;
    }

    /**
     * Saves every entity without replacing, so existing ids keep their stored record. Returns one
     * long per input, in input order: the id for a fresh write, or the stored storage value when
     * the entry already existed.
     */
    @Override
    public final List queryByIds(List list) {
        ArrayList arrayList = new ArrayList(p_2.v(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(Long.valueOf(saveEntry((Entity) it.next(), false)));
        }
        return arrayList;
    }

    /**
     * Shared write path: reads the current record first and writes only if none exists or replace
     * is true. The entity must be a MirrorQuery. Returns entity.getId() after a write, or the
     * existing record's storage field when the write is skipped.
     */
    public final long saveEntry(Entity entity, boolean replace) {
        MirrorQuery readEntry = readEntry(String.valueOf(entity.getId()));
        if (readEntry == null || replace) {
            SharedPreferences sharedPreferences = this.prefs;
            if (sharedPreferences == null) {
                sharedPreferences = null;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            String valueOf = String.valueOf(entity.getId());
            // The property names depend on the subclass's keyScheme, so a record written under one
            // scheme is readable only under the same scheme.
            VideoInfoPreferences store = (VideoInfoPreferences) this;
            MirrorQuery record = (MirrorQuery) entity;
            KeyScheme keyScheme = store.keyScheme;
            JsonObject jsonObject = new JsonObject();
            // These four properties are always written because readEntry reads them without a
            // presence check.
            jsonObject.addProperty(SettingsReader.resolveKey("storage", keyScheme), Integer.valueOf(record.storage));
            jsonObject.addProperty(SettingsReader.resolveKey("price", keyScheme), Integer.valueOf(record.price));
            jsonObject.addProperty(SettingsReader.resolveKey("notice", keyScheme), Long.valueOf(record.notice));
            jsonObject.addProperty(SettingsReader.resolveKey("ad_block", keyScheme), Long.valueOf(record.adBlock));
            // Null optional fields are left out of the JSON; readEntry maps an absent property
            // back to null.
            Integer num = record.interactions;
            if (num != null) {
                jsonObject.addProperty(SettingsReader.resolveKey("interactions", keyScheme), num);
            }
            // The report property name is built from ReportKeys pieces in exactly the same order
            // as in readEntry. Changing one sequence without the other makes readEntry return null
            // for this value.
            String str = record.reportValue;
            if (str != null) {
                ReportKeys reportKeys = ReportKeys.INSTANCE;
                StringBuilder keyBuilder = new StringBuilder().append(ReportKeys.head).append(ReportKeys.joint).append(ReportKeys.unit)
                        .append(ReportKeys.head).append(ReportKeys.hinge).append(ReportKeys.glue).append(ReportKeys.junction)
                        .append(ReportKeys.joint);
                jsonObject.addProperty(StringConcat.appendAll(keyBuilder, ReportKeys.link, ReportKeys.glue, ReportKeys.unit, ReportKeys.hinge)
                        .append(ReportKeys.piece).append(ReportKeys.tail).toString(), str);
            }
            String str2 = record.extraValue;
            if (str2 != null) {
                jsonObject.addProperty(LocationQueryBuilder.buildKey(), str2);
            }
            // commit writes synchronously, but its boolean result is not checked, so the id is
            // returned even if the write did not persist.
            edit.putString(valueOf, jsonObject.toString()).commit();
            return entity.getId();
        }
        return readEntry.storage;
    }

    /**
     * Looks up the JSON string stored under key str and rebuilds a MirrorQuery from it. Returns
     * null when nothing is stored under that key.
     */
    public final MirrorQuery readEntry(String str) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            sharedPreferences = null;
        }
        String string = sharedPreferences.getString(str, null);
        if (string != null) {
            VideoInfoPreferences store = (VideoInfoPreferences) this;
            JsonObject jsonObject = JsonParser.parseString(string).getAsJsonObject();
            KeyScheme keyScheme = store.keyScheme;
            String interactionsKey = SettingsReader.resolveKey("interactions", keyScheme);
            // If any of these four properties is missing, Gson's get returns null and the getAs
            // call throws NullPointerException.
            int storage = jsonObject.get(SettingsReader.resolveKey("storage", keyScheme)).getAsInt();
            int price = jsonObject.get(SettingsReader.resolveKey("price", keyScheme)).getAsInt();
            long notice = jsonObject.get(SettingsReader.resolveKey("notice", keyScheme)).getAsLong();
            long adBlock = jsonObject.get(SettingsReader.resolveKey("ad_block", keyScheme)).getAsLong();
            JsonElement interactionsElement;
            // An absent property and an explicit JSON null are both treated as null, matching
            // saveEntry, which omits null optional fields.
            if (!jsonObject.has(interactionsKey) || (interactionsElement = jsonObject.get(interactionsKey)) instanceof JsonNull) {
                interactionsElement = null;
            }
            Integer interactions = interactionsElement != null ? Integer.valueOf(interactionsElement.getAsInt()) : null;
            ReportKeys reportKeys = ReportKeys.INSTANCE;
            StringBuilder keyBuilder = new StringBuilder().append(ReportKeys.head).append(ReportKeys.joint).append(ReportKeys.unit)
                    .append(ReportKeys.head).append(ReportKeys.hinge).append(ReportKeys.glue).append(ReportKeys.junction)
                    .append(ReportKeys.joint);
            String reportKey = StringConcat.appendAll(keyBuilder, ReportKeys.link, ReportKeys.glue, ReportKeys.unit, ReportKeys.hinge)
                    .append(ReportKeys.piece).append(ReportKeys.tail).toString();
            JsonElement reportElement;
            if (!jsonObject.has(reportKey) || (reportElement = jsonObject.get(reportKey)) instanceof JsonNull) {
                reportElement = null;
            }
            String reportValue = reportElement != null ? reportElement.getAsString() : null;
            String extraKey = LocationQueryBuilder.buildKey();
            JsonElement extraElement;
            if (!jsonObject.has(extraKey) || (extraElement = jsonObject.get(extraKey)) instanceof JsonNull) {
                extraElement = null;
            }
            String extraValue = extraElement != null ? extraElement.getAsString() : null;
            // Constructor argument order is storage, price, notice, adBlock, interactions,
            // reportValue, extraValue.
            return new MirrorQuery(storage, price, notice, adBlock, interactions, reportValue, extraValue);
        }
        return null;
    }
}
