/*
 * Sends observation batches as JSON and reports HTTP success as a Boolean.
 */
package io.vallelin.networkmodule.network.wirelessregistry

import io.reactivex.Observable
import io.reactivex.Single
import io.vallelin.networkmodule.data.BatchObs

class WirelessRegistryRepository(val wirelessRegistryApi: WirelessRegistryApi) {

    /**
     * Non-2xx statuses yield false; transport failures, or not exactly one response, error the
     * Single.
     */
    fun sendBatchedObservations(batchObs: BatchObs): Single<Boolean> {

        return wirelessRegistryApi
                .sendObservations("application/json; charset=utf-8", batchObs)
                .flatMap {
                    Observable.just(it.isSuccessful)
                }.singleOrError()

    }

}
