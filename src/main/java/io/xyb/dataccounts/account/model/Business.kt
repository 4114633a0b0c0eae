/*
 * Holds one business as read from JSON, with its reference, status, flags, profile, billing and
 * accounts, and defaults for keys the JSON leaves out. It turns into a BusinessEntity by
 * converting each nested part.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cw.BusinessEntity
import cw.NotificationActionReceiver
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class Business(
    @Json(name = "business_quaritec_reference") val businessRef: String? = "",
    @Json(name = "business_profile") val businessProfile: BusinessProfile?,
    @Json(name = "business_status") var businessStatus: String? = "",
    @Json(name = "can_submit_additional_information") var canSubmitAdditionalInfo: Boolean? = false,
    @Json(name = "billing") val billing: BillingResponse?,
    @Json(name = "accepted_terms_and_conditions") var hasAcceptedTerms: Boolean? = false,
    @Json(name = "accounts") val accounts: List<AccountData>?
) : EntityConvertible<BusinessEntity> {
    /**
     * A default covers only a missing key, and an explicit JSON null still arrives as null. So
     * this maps a null reference to "" and null flags to false, while a null profile, billing or
     * accounts list stays null.
     */
    override fun toEntity(): BusinessEntity {
        return BusinessEntity(
            businessRef ?: "",
            businessProfile?.toEntity(),
            NotificationActionReceiver.fromStatus(businessStatus),
            canSubmitAdditionalInfo ?: false,
            billing?.toEntity(),
            hasAcceptedTerms ?: false,
            accounts?.map { it.toEntity() })
    }
}
