/*
 * Defines the repository for country codes, consent policy and opt-in choices. Each operation has
 * two forms: one uses getOptantsApi(), and one takes an explicit OptantsApi so the same logic can
 * run against another endpoint set.
 */
package io.vallelin.networkmodule.network.optant

import io.reactivex.Observable
import io.vallelin.networkmodule.data.OptChoiceResult
import io.vallelin.networkmodule.data.Policy
import io.vallelin.networkmodule.data.PolicyType

interface OptantsRepository {

    /**
     * The API that the no-argument forms below delegate to.
     */
    fun getOptantsApi(): OptantsApi

    fun getObservableCountryCodes(): Observable<Set<String>>

    fun getObservablePolicy(advertiserId: String): Observable<Policy>

    fun sendObservableOptInChoice(
            consented: Boolean,
            advertiserId: String,
            countryCode: String?,
            policyTypes: Set<PolicyType>
    ): Observable<OptChoiceResult>

    /**
     * Overloads that let a caller choose the API instance, as the legacy implementation does for
     * its second endpoint set.
     */
    fun getObservableCountryCodes(optantsApi: OptantsApi): Observable<Set<String>>

    fun getObservablePolicy(
            optantsApi: OptantsApi,
            advertiserId: String
    ): Observable<Policy>

    fun sendObservableOptInChoice(
            optantsApi: OptantsApi,
            consented: Boolean,
            advertiserId: String,
            countryCode: String?,
            policyTypes: Set<PolicyType>
    ): Observable<OptChoiceResult>

}
