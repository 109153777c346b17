/*
 * Lazily builds one preferences DataStore per delegate on the first property read, then returns
 * that same instance to every later reader. The file path comes from this delegate's name through
 * PreferencesFileProducer. Migrations are built from the application context, and the corruption
 * handler and scope go straight to the factory.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferenceDataStoreDelegate internal constructor(
  internal val name: String,
  private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
  /**
   * Volatile so that the unlocked first read in getDataStore sees an instance published by another
   * thread.
   */
  @Volatile private var instance: DataStore<Preferences>? = null
  private val lock = Any()

  public fun getDataStore(context: Context, @Suppress("UNUSED_PARAMETER") property: KProperty<*>): DataStore<Preferences> {
    // The second null check inside the lock stops two racing callers from each creating a store
    // for the same file.
    return instance ?: synchronized(lock) {
      instance ?: run {
        val applicationContext = context.applicationContext
        PreferenceDataStoreFactory.create(
          corruptionHandler = corruptionHandler,
          produceFile = PreferencesFileProducer(applicationContext, this@PreferenceDataStoreDelegate),
          migrations = produceMigrations(applicationContext),
          scope = scope
        ).also { instance = it }
      }
    }
  }

  override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
    getDataStore(thisRef, property)
}
