package io.vallelin.networkmodule.network.location

import io.reactivex.Observable
import io.vallelin.networkmodule.data.EncEventBody

interface LocationRepository {
    /** Emits true when the backend accepted the batch. */
    fun sendLocations(body: EncEventBody): Observable<Boolean>
}
