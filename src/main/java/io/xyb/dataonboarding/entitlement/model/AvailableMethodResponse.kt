/*
 * Holds a verification method's name and status as raw strings and resolves each against its enum
 * when converting to AvailableMethod.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entitlement.AvailableMethod
import io.xyb.domainonboarding.kyc.entitlement.model.AddressVerificationMethod
import io.xyb.domainonboarding.kyc.entitlement.model.AddressVerificationMethodStatus

@JsonClass(generateAdapter = true)
class AvailableMethodResponse(
    @Json(name = "name") val name: String?,
    @Json(name = "status") val status: String?
) : EntityConvertible<AvailableMethod> {

    /**
     * Names and statuses match enum constants ignoring case. A null becomes an empty string, and
     * since no constant has an empty name, it falls back to UNKNOWN like any unmatched text.
     */
    override fun toEntity(): AvailableMethod {
        val name = this.name ?: ""
        val method = AddressVerificationMethod.values().find {
            it.name.equals(name, ignoreCase = true)
        } ?: AddressVerificationMethod.UNKNOWN
        val status = this.status ?: ""
        val methodStatus = AddressVerificationMethodStatus.values().find {
            it.name.equals(status, ignoreCase = true)
        } ?: AddressVerificationMethodStatus.UNKNOWN

        return AvailableMethod(method, methodStatus)
    }
}
