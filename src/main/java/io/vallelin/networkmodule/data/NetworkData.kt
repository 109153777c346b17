package io.vallelin.networkmodule.data

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/** Timeouts of one OkHttp client, in milliseconds. */
data class OkHttpTimeouts(val connectMillis: Long = TimeUnit.SECONDS.toMillis(10),
                          val readMillis: Long = TimeUnit.SECONDS.toMillis(10),
                          val writeMillis: Long = TimeUnit.SECONDS.toMillis(10))

/** Answer of `GET sdk-settings`: the settings JSON, Base64-encoded. */
data class ConfigResponse(@SerializedName("data") val data: String)

/** A request body whose payload is the JSON text of the event. */
data class EncEventBody(@SerializedName("data") val data: String)

enum class ConsentType { CONSENTED, NON_CONSENT }

/** The privacy law a consent is given under: the EU's, a US state's, or none in particular. */
enum class PolicyType { GDPR, CCPA, GLOBAL }

/** A consent and the purposes it covers, as the backend stores it for an advertising id. */
data class Policy(@SerializedName("consent") val consent: ConsentType,
                  @SerializedName("types") val types: Set<PolicyType> = emptySet(),
                  @SerializedName("time") val time: Long = System.currentTimeMillis()) {
    companion object {
        fun create(consentType: ConsentType, policyTypes: Set<PolicyType>) = Policy(consentType, policyTypes)
    }
}

/** Consent of an advertising id: sent with `POST adid-optant`, read with `GET adid-optant/id/{id}`. */
data class GdprBody(@SerializedName("advertisingId") val advertisingId: String,
                    @SerializedName("policy") val policy: Policy?,
                    @SerializedName("countryCode") val countryCode: String? = null)

data class OptChoiceResult(val success: Boolean, val throwable: Throwable? = null)

/** Collected locations with their tech signals, sent in one request. */
data class LocationsBody(@SerializedName("installId") val installId: String,
                         @SerializedName("ipv4") val ipv4: String,
                         @SerializedName("locations") val locations: List<Any>)

/** Wireless observations sent to the wireless registry in one request. */
data class BatchObs(@SerializedName("observations") val observations: List<Any>)
