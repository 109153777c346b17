/*
 * Supplies an identity record, preferring an advertising identifier fetched from the platform and
 * otherwise a locally generated session token. getIdentityInfo caches the first identity it finds,
 * retrying the fetch and, when a fetch fails, reading the identity saved by persistIdentity. If no
 * usable identity results, it sets the stored flag, which loadRecord reads to decide whether to go
 * straight to the token path. The mutexes and lock live in the companion object, so every instance
 * shares them.
 */
package app.asked

import app.advertising.AdvertisingIdFetcher
import app.advertising.IdentitySource
import app.advertising.IdentitySourceInitializationCause
import app.identity.IdentityDescriptor
import app.identity.SessionToken
import app.result.toOutcome
import app.retry.RetryConfig
import app.scope.applicationScope
import app.storage.SessionStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID
import kotlin.jvm.Volatile

class IdentityRepository(
    private val sessionStore: SessionStore,
    prefetchOnCreate: Boolean,
    private val fallbackEnabled: Boolean,
    private val deferredSync: Boolean,
    private val advertisingIdFetcher: AdvertisingIdFetcher
) : IdentitySource {

    /**
     * Filled by getIdentityInfo once any identity is found, disabled ones included, and never
     * reset here, so later calls reuse it without fetching.
     */
    @Volatile
    private var infoCache: IdentityDescriptor? = null

    @Volatile
    private var tokenCache: SessionToken? = null

    init {
        // The prefetch runs in the background and does not block construction.
        if (prefetchOnCreate && advertisingIdFetcher.isPlayServicesAvailable) launchInit()
    }

    // Prefers a usable advertising identity; otherwise falls back to a session token when the stored flag asks for it.
    override suspend fun loadRecord() = runCatching {
        if (fallbackEnabled && !deferredSync && readFlag()) {
            fetchOrCreateToken { SessionToken(UUID.randomUUID().toString()) }
        } else {
            val desc = getIdentityInfo()
            if (desc != null && !desc.disabled && desc.id != reloadSentinel) {
                desc
            } else if (fallbackEnabled && !deferredSync && readFlag()) {
                fetchOrCreateToken { SessionToken(UUID.randomUUID().toString()) }
            } else {
                desc ?: throw IdentitySourceInitializationCause()
            }
        }
    }.toOutcome()

    override suspend fun fetchOrCreateToken(
        customGenerator: () -> SessionToken
    ): SessionToken {
        // This fast path takes no lock; the check repeats under readMutex so concurrent callers do
        // not each generate and persist a token.
        tokenCache?.let { return it }
        return readMutex.withLock {
            // A stored token wins. The generator runs only when the store has none, and its result
            // is persisted before it is cached.
            tokenCache ?: (sessionStore.peekWithoutGeneration()
                ?.let {
                    SessionToken(it)
                }
                ?.also {
                    tokenCache = it
                } ?: customGenerator()
                .also {
                    sessionStore.persistToken(it.value)
                    tokenCache = it
                })
        }
    }

    override suspend fun persistFlag(value: Boolean): Boolean = writeMutex.withLock {
        sessionStore.storeFlag(value)
    }

    override fun launchInit() {
        applicationScope().launch {
            getIdentityInfo()
        }
    }

    override fun persistIdentity(identity: IdentityDescriptor) {
        synchronized(lock) {
            with(sessionStore) {
                persistBool(identity.disabled)
                persistUid(identity.id)
            }
        }
    }

    override suspend fun getIdentityInfo(): IdentityDescriptor? {
        // Unless sync is deferred, a set flag skips the lookup and the cache entirely.
        if (!deferredSync && readFlag()) return null

        val result = infoCache ?: run {
            if (advertisingIdFetcher.isPlayServicesAvailable) {
                // For example, with attempts = 3, every fetch failing and no saved uid, all three
                // tries run and the result is null.
                repeat(RetryConfig.attempts) {
                    // A failed fetch falls back to the identity saved earlier.
                    val found = runCatching {
                        advertisingIdFetcher.fetch()?.also { persistIdentity(it) }
                    }.getOrNull() ?: synchronized(lock) {
                        with(sessionStore) {
                            retrieveUid()
                                ?.let {
                                    IdentityDescriptor(
                                        it,
                                        retrieveBool()
                                    )
                                }
                        }
                    }
                    if (found != null) {
                        infoCache = found
                        return@run found
                    }
                }
            }
            null
        }

        // A disabled or sentinel identity may sit in the cache but counts as missing here, so the
        // flag is set and null is returned.
        result
            ?.takeUnless { it.disabled || it.id == reloadSentinel }
            ?.let {
                // With deferred sync, a usable identity clears the flag that an earlier miss may
                // have set.
                if (deferredSync) persistFlag(false)
                return it
            }

        persistFlag(true)
        return null
    }

    /**
     * This takes writeMutex too, so a read never overlaps a persistFlag write.
     */
    suspend fun readFlag(): Boolean = writeMutex.withLock {
        sessionStore.fetchFlag()
    }

    companion object {
        private val readMutex = Mutex()
        private val writeMutex = Mutex()
        private val lock = Any()

        // UUID-shaped string of zeros; an identity carrying this id is treated as unusable.
        private val reloadSentinel by lazy(uuidMasker)
    }
}
