/*
 * Parses a serialized preference map from a stream. Malformed data is rethrown as
 * CorruptionException, which DataStore treats as file corruption and passes to a corruption
 * handler when one is configured.
 */
package app.preferences

import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.datastore.core.CorruptionException
import java.io.InputStream

public abstract class PreferencesSerializers {
  public companion object {
    @Throws(CorruptionException::class)
    public fun readFrom(input: InputStream): PreferencesProto.PreferenceMap = 
      try {
        PreferencesProto.PreferenceMap.parseFrom(input)
      } catch (exception: InvalidProtocolBufferException) {
        throw CorruptionException("Unable to parse preferences proto.", exception)
      }
  }
}
