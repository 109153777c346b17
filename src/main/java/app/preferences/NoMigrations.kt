/*
 * Supplies the default migration list for a preferences store, which is always empty whatever
 * context is passed.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

internal object NoMigrations {
    fun migrations(@Suppress("UNUSED_PARAMETER") context: Context): List<DataMigration<Preferences>> =
        emptyList()
}
