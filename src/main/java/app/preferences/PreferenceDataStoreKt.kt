/*
 * Public entry point that wraps PreferenceDataStoreDelegate, so a Context-scoped preferences store
 * can be declared by name as a read-only property.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * The default scope runs on Dispatchers.IO with a SupervisorJob, so one failed child does not
 * cancel the rest. Each call without an explicit scope builds a new scope.
 */
public fun preferenceDataStore(
    name: String, 
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null, 
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = 
        NoMigrations::migrations, 
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> =
    PreferenceDataStoreDelegate(
        name = name,
        corruptionHandler = corruptionHandler,
        produceMigrations = produceMigrations,
        scope = scope,
    )
