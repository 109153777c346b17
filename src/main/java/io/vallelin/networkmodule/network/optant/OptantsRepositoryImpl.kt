/*
 * Implements the repository with two volatile caches shared by both overload families. Country
 * codes resolve in three tiers. The in-memory countriesCache comes first. The network comes next,
 * used when the saved timestamp is missing or older than networkSettings.daysRefreshEUCountries.
 * The set stored in SharedPreferences comes last. The country-code request runs lazily on
 * subscription. Policy lookups and choice sends block on their request and return an Observable
 * that is already settled.
 */
package io.vallelin.networkmodule.network.optant

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.Observable
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.data.ConsentType
import io.vallelin.networkmodule.data.OptChoiceResult
import io.vallelin.networkmodule.data.Policy
import io.vallelin.networkmodule.data.PolicyType
import io.vallelin.networkmodule.utils.EncoderHelper

import java.util.concurrent.TimeUnit

internal open class OptantsRepositoryImpl(
        val context: Context,
        private val optantsApi: OptantsApi,

        val sharedPreferences: SharedPreferences,
        val encoderHelper: EncoderHelper,
        val gson: Gson,

        val networkSettings: NetworkSettings
) : OptantsRepository {

    /**
     * Filled by the first successful lookup, replaced by each choice sent, never cleared. Later
     * calls return it whatever advertiserId they pass.
     */
    @Volatile
    var policyCache: Policy? = null

    /**
     * Set only from a non-empty network response; empty means not loaded, and the preferences path
     * below never fills it, so such calls reread preferences each time.
     */
    @Volatile
    var countriesCache = emptySet<String>()

    /**
     * Default codes used when a response yields no string values and when nothing has been saved
     * yet.
     */
    val countriesFallback = listOf(
            "PL", "HR", "LU", "GR", "ES", "EE", "RO", "DK", "BE", "SI", "MT", "SK", "GB", "FI", "LT",
            "SE", "AT", "LV", "IT", "IE", "BG", "FR", "NL", "CY", "DE", "PT", "HU"
    )

    override fun getOptantsApi(): OptantsApi {
        return this.optantsApi
    }

    override fun getObservableCountryCodes(): Observable<Set<String>> {
        return getObservableCountryCodes(getOptantsApi())
    }

    override fun getObservablePolicy(advertiserId: String): Observable<Policy> {
        return getObservablePolicy(getOptantsApi(), advertiserId)
    }

    override fun sendObservableOptInChoice(
            consented: Boolean,
            advertiserId: String,
            countryCode: String?,
            policyTypes: Set<PolicyType>
    ): Observable<OptChoiceResult> {
        return sendObservableOptInChoice(getOptantsApi(), consented, advertiserId, countryCode, policyTypes)
    }

    override fun getObservableCountryCodes(optantsApi: OptantsApi): Observable<Set<String>> {
        // A loaded cache wins regardless of the preferences timestamp.
        if (countriesCache.isNotEmpty()) return Observable.just(countriesCache)
        return if (shouldRefreshEuCountrySet()) {
            optantsApi
                    .getCountryCodes()
                    .flatMap {
                        // Only string values of the top-level JSON object are kept and keys are
                        // ignored; for example {"a":"DE","b":"FR","n":3} gives {DE, FR}, because
                        // Gson reads 3 as a number.
                        val countrySet: MutableSet<String> = HashSet<String>()
                            convertJsonToTree(it)
                                .forEach { map ->
                                    (map.value as? String)
                                            ?.also { value -> countrySet.add(value) }
                                }
                        // An empty response falls back to the defaults, which are not cached
                        if (countrySet.isEmpty())
                            countrySet.addAll(countriesFallback)
                        else
                            countriesCache = countrySet
                        Observable.just(countrySet.toSet())
                    }
                    .doOnError {
                        Log.e(TAG, "Couldn't get the request for country codes: ${it.localizedMessage}")
                    }
                    .doOnNext {
                        // Runs for the fallback set too, so a fallback result gets stored and
                        // timestamped and suppresses refetching until the refresh period passes.
                        saveCountrySet(it, System.currentTimeMillis())
                    }
        } else {
            // Within the refresh period, the stored set is returned, or the defaults if the key is
            // absent.
            Observable.just(
                    sharedPreferences.getStringSet("key:eu_countries", HashSet(countriesFallback))
            )
        }
    }

    override fun getObservablePolicy(optantsApi: OptantsApi, advertiserId: String): Observable<Policy> {
        policyCache?.also {
            return Observable.just(it)
        }
        // Holds the failure from the error callback so it can be rethrown after the blocking wait.
        var error: Throwable? = null
        // blockingSubscribe makes the caller wait for the request before choosing the result
        // below.
        optantsApi
                .getConsentedStatus(advertiserId)
                .blockingSubscribe(
                        {
                            policyCache = it.policy
                        },
                        {
                            Log.e(TAG, "error ${it.localizedMessage}")
                            error = it
                        }
                )
        // Reached with a value only if the response carried a non-null policy.
        policyCache?.also {
            return Observable.just(it)
        }
        return Observable.error<Policy>(error)
    }

    override fun sendObservableOptInChoice(
            optantsApi: OptantsApi,
            consented: Boolean,
            advertiserId: String,
            countryCode: String?,
            policyTypes: Set<PolicyType>
    ): Observable<OptChoiceResult> {
        // Maps the Boolean to the consent type sent and later cached.
        val consent = when (consented) {
            true -> ConsentType.CONSENTED
            false -> ConsentType.NON_CONSENT
        }
        // Returned unchanged only if the request completes without emitting an item or an error.
        var observable: Observable<OptChoiceResult> = Observable.just(
                OptChoiceResult(
                        success = false,
                        throwable = Throwable("Unknown error. You shouldn't see this")
                )
        )
        // The request body is built by encoderHelper from the id, consent type, country code and
        // policy types.
        optantsApi
                .sendOptInChoice(
                        body = encoderHelper.getEncryptedGdprEventBody(
                                advertisingId = advertiserId,
                                consentType = consent,
                                countryCode = countryCode,
                                policyTypes = policyTypes
                        )
                )
                .blockingSubscribe(
                        { response ->
                            observable = if (response.isSuccessful) {
                                // The cache changes only on a 2xx response, so later
                                // getObservablePolicy calls return this locally built policy.
                                policyCache = Policy.create(consent, policyTypes)
                                Observable.just(OptChoiceResult(success = response.isSuccessful))
                            } else {
                                // A non-2xx status becomes an error carrying the response's string
                                // form, and the cache is left untouched.
                                Observable.error(Throwable(response.toString()))
                            }
                        },
                        {
                            observable = Observable.error(it)
                        }
                )
        return observable
    }

    /**
     * Writes the set and its timestamp in one edit, so shouldRefreshEuCountrySet measures age from
     * the same save; apply() commits asynchronously.
     */
    fun saveCountrySet(
            countriesSet: Set<String>,
            currentTimeInMillis: Long
    ) {
        sharedPreferences
                .edit()
                .putStringSet("key:eu_countries", countriesSet)
                .putLong("key:last_saved", currentTimeInMillis)
                .apply()
    }

    /**
     * Parses the JSON object into a generic map of its top-level entries.
     */
    fun convertJsonToTree(jsonResponse: JsonObject): LinkedTreeMap<*, *> {
        return gson
                .fromJson(
                        jsonResponse,
                        LinkedTreeMap::class.java
                )
    }

    /**
     * Example: with daysRefreshEUCountries = 7, a save 8 days ago (691,200,000 ms) exceeds the
     * 604,800,000 ms limit and returns true; exactly 7 days returns false because the comparison
     * is strict.
     */
    fun shouldRefreshEuCountrySet(): Boolean {
        // A timestamp of 0 means nothing was ever saved, which always forces a refresh.
        val lastSaved = sharedPreferences.getLong("key:last_saved", 0L)
        return (lastSaved == 0L) || (System.currentTimeMillis() - lastSaved > TimeUnit.DAYS.toMillis(networkSettings.daysRefreshEUCountries))
    }


    companion object {
        const val TAG = "OptantsRepository"
    }
}
