/*
 * Carries the verification SDK name for a security selfie and converts it to a SecuritySelfie
 * entity.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.SecuritySelfie
import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

@JsonClass(generateAdapter = true)
data class SecuritySelfieResponse(@Json(name = "sdk") val verificationSdk: String?) :
    EntityConvertible<SecuritySelfie> {

    override fun toEntity(): SecuritySelfie {
        // Unlike the other responses there is no default here: a null or unmatched name passes
        // null to SecuritySelfie.
        val sdk = VerificationSdk.values().firstOrNull { it.name == verificationSdk }
        return SecuritySelfie(sdk)
    }
}
