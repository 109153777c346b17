package io.vallelin.networkmodule.network.event

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.utils.doLegacyFallback

internal class EventsLegacyRepositoryImpl(val eventsApi: EventsApi,
                                          val eventsLegacyApi: EventsApi?) : EventsRepository {

    override fun sendEvents(body: EncEventBody): Observable<Boolean> =
            send(eventsApi, body).doLegacyFallback(Schedulers.newThread(), Schedulers.newThread(), null) {
                eventsLegacyApi?.let { send(it, body) }
            }

    private fun send(api: EventsApi, body: EncEventBody): Observable<Boolean> =
            api.sendEvents(body).flatMap {
                if (it.isSuccessful) Observable.just(true) else Observable.error(Throwable(it.toString()))
            }
}
