package app.asked

import app.prefs.IdentityPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Polls the remote config until the stored flag is set; the stored identity is wiped
// when the remote record is flagged or carries the generated id.
suspend fun IdentityRepository.refreshConfig(scope: CoroutineScope) {
    if (!scope.isActive) return
    // When deferred, the flag is always treated as unset, so polling continues until scope ends.
    var cachedFlag = if (deferred) false else readFlag()
    while (!cachedFlag) {
        // A failed fetch counts as no record: nothing is changed and the short delay applies.
        val remote = runCatching { policy.fetchConfig() }.getOrNull()
        if (remote != null && (remote.enabled || remote.key == generatedId.value)) {
            this.cachedRecord = null
            // Both preference keys are removed under the shared lock, each committed
            // synchronously.
            synchronized(LOCK) {
                val store = preferenceStore as IdentityPreferences
                store.preferences.edit().remove(store.name).commit()
                val legacyStore = preferenceStore as IdentityPreferences
                legacyStore.preferences.edit().remove(legacyStore.lazyPrefix.value).commit()
            }
        } else if (remote != null) {
            if (deferred) persistFlag(flag = false)
            cachedRecord = remote
            saveRecord(record = remote)
        }
        // Retries after 184 ms with no record or key, otherwise waits 311256 ms.
        val delayMillis = if (remote == null || remote.key == null) 184L else 311256L
        delay(delayMillis)
        // Rechecked after the delay so a cancelled scope stops before another flag read or fetch.
        if (!scope.isActive) return
        cachedFlag = if (deferred) false else readFlag()
    }
}
