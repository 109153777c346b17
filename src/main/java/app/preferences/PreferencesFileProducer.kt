/*
 * Resolves the store's file from the delegate's name each time the DataStore asks for it, rather
 * than once at construction.
 */
package app.preferences

import android.content.Context
import java.io.File

internal class PreferencesFileProducer internal constructor(
  private val context: Context,
  private val delegate: PreferenceDataStoreDelegate
) : () -> File {
  override fun invoke(): File = PreferencesFiles.preferencesFile(context, delegate.name)
}
