/*
 * Maps a store name to a file in the DataStore directory, for example "settings" to
 * settings.preferences_pb.
 */
package app.preferences

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

public object PreferencesFiles {
  public fun preferencesFile(context: Context, name: String): File = 
    context.dataStoreFile("$name.preferences_pb")
}
