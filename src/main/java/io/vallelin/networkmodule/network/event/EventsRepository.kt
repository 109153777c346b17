package io.vallelin.networkmodule.network.event

import io.reactivex.Observable
import io.vallelin.networkmodule.data.EncEventBody

interface EventsRepository {
    fun sendEvents(body: EncEventBody): Observable<Boolean>
}
