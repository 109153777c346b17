/*
 * Builds a GDPR consent event by combining the consent policy, advertising id and country code and
 * serializing them to JSON for EncEventBody.
 */
package io.vallelin.networkmodule.utils

import com.google.gson.Gson
import io.vallelin.networkmodule.data.ConsentType
import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.data.GdprBody
import io.vallelin.networkmodule.data.Policy
import io.vallelin.networkmodule.data.PolicyType

internal open class EncoderHelper(private val gson: Gson) {

    open fun getEncryptedGdprEventBody(
            advertisingId: String,
            consentType: ConsentType,
            countryCode: String?,
            policyTypes: Set<PolicyType>): EncEventBody {

        val policy = Policy.create(consentType, policyTypes)

        val gdprBody: GdprBody
        gdprBody = GdprBody(advertisingId, policy, countryCode)

        // A null countryCode is written or omitted depending on how the injected Gson is
        // configured.
        val gdprBodyString = gson.toJson(gdprBody, GdprBody::class.java)
        return EncEventBody(gdprBodyString)
    }
}
