/*
 * Builds a ServiceHolder whose cachedService is a SyncRepository built on the holder's
 * MirrorRepository. Each settings entry read from the media DAO becomes zero or more MirrorQuery
 * plans. The type 3 plans are also gathered separately, and those at or below a timestamp cutoff
 * are appended to a list derived from all plans. Each plan in that list is then saved through the
 * SyncRepository against one list of pages fetched up front. The config must be a SecureDataStore
 * whose database value is a ResultDb, or the casts throw ClassCastException.
 */
package app.advertising;

import app.asked.MediaDao;
import app.base.MirrorQuery;
import app.clipsync.DatabaseProvider;
import app.clipsync.SecureDataStore;
import app.config.settings.SettingsEntry;
import app.config.settings.SettingsSnapshot;
import app.data.AppConfig;
import app.di2.ServiceHolder;
import app.repository.MirrorRepository;
import app.sync.SyncRepository;
import com.mirovex.app.mediaconverter.ResultDb;
import results.ResultUnwrapper;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleBuilder {
    public static ServiceHolder buildSchedule(AppConfig config, DatabaseProvider databaseProvider, SettingsSnapshot settingsSnapshot) {

        ServiceHolder holder = new ServiceHolder(config, databaseProvider, settingsSnapshot);
        // This MirrorRepository is the one the SyncRepository below is built on and whose
        // resolveKey and fetchAll are used.
        MirrorRepository source = (MirrorRepository) holder.lazyService.getValue();
        MediaDao dao = ((ResultDb) ((SecureDataStore) config).database.value).mediaDao;
        List<SettingsEntry> settingsEntries = dao.listEntries(Integer.MAX_VALUE);
        SyncRepository syncService = new SyncRepository(settingsSnapshot, source);

        if (settingsEntries.isEmpty()) {
            ic.p_2.k();
        } else {
            List plans = new ArrayList();
            for (SettingsEntry entry : settingsEntries) {
                List queries;
                // Entries with group 0, or whose key makes cd.m_2.u return true, produce no
                // queries and take the else branch.
                if (entry.group != 0 && !cd.m_2.u(entry.key)) {
                    int kind = entry.kind;
                    // kind 5 expands into one query each for types 2 and 3
                    Iterable kinds;
                    if (kind == 5) {
                        kinds = ic.p_2.n(new Integer[]{2, 3});
                    } else {
                        kinds = ic.p_2.e(kind);
                    }
                    ArrayList expanded = new ArrayList<>(ic.p_2.v(kinds, 10));
                    queries = expanded;
                    // Example: an entry with kind 5, group 7 and timestamp T yields two queries,
                    // (2, 7, T, T) and (3, 7, T, T), with the same resolved key.
                    for (Number number : (Iterable<Number>) kinds) {
                        int type = number.intValue();
                        int group = entry.group;
                        long timestamp = entry.timestamp;
                        // resolveKey runs once per generated type, so a kind 5 entry resolves its
                        // key twice.
                        String key = ((MirrorRepository) syncService.store).resolveKey(entry.key);
                        expanded.add(new MirrorQuery(type, group, timestamp, timestamp, null, key, null));
                    }
                } else {
                    queries = ic.p_2.k();
                }
                ic.p_2.z(plans, queries);
            }
            List recentPlans = new ArrayList();
            // Only type 3 plans are collected here; these are the only plans the timestamp check
            // below considers.
            for (Object obj : plans) {
                if (((MirrorQuery) obj).type == 3) {
                    recentPlans.add(obj);
                }
            }
            List mergedPlans = ic.p_2.q0(ic.p_2.b0(plans, recentPlans));
            // type 3 plans are only kept when stamped before 2023 (UTC)
            for (Object obj : recentPlans) {
                // The comparison is inclusive, so a timestamp exactly equal to the cutoff is kept.
                if (((MirrorQuery) obj).timestamp <= 1672531199645L) {
                    mergedPlans.add(obj);
                }
            }

            // Pages are fetched once and the same list is passed to every savePage call below.
            List fetched = (List) ResultUnwrapper.unwrap(((MirrorRepository) syncService.store).fetchAll());
            List existing = fetched == null ? ic.p_2.k() : fetched;
            List result = new ArrayList();
            for (MirrorQuery plan : (List<MirrorQuery>) mergedPlans) {
                // Each plan is saved by its type, group and timestamp; a save whose unwrapped
                // result is null is not added to result.
                MirrorQuery saved = (MirrorQuery) ResultUnwrapper.unwrap(syncService.savePage(plan.type, plan.group, existing, plan.timestamp, null));
                if (saved != null) {
                    result.add(saved);
                }
            }
        }
        // Reached on both branches, so even with no settings entries the holder gets the
        // SyncRepository, with nothing saved through it.
        holder.cachedService = syncService;
        return holder;
    }
}
