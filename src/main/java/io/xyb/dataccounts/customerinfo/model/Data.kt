/*
 * Customer-info payload parsed from JSON and converted into a CustomerInfo entity. Nested models
 * convert themselves, and missing flags become false. The migration status string is turned into a
 * NotificationActionReceiver constant by matching names without regard to case.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import tx.CustomerInfo
import tx.NotificationActionReceiver
import java.util.Date

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "existing_pots")
    val customerInfoExistingPotsEntity: CustomerInfoExistingPots?,
    @Json(name = "joint_accounts_info")
    val jointAccountInfo: JointAccountInfo?,
    @Json(name = "fra_migration_status")
    val fraMigrationStatus: String?,
    @Json(name = "mandatory_top_up_needed")
    val mandatoryTopUpNeeded: Boolean?,
    @Json(name = "insurance_enabled")
    val insuranceEnabled: Boolean?,
    @Json(name = "sweepstakes_campaigns")
    val sweepstakes: List<SweepstakesInfo>?,
    @Json(name = "onboarding_date")
    val onboardingDate: Date? = null
) : EntityConvertible<CustomerInfo> {

    /**
     * The nullable booleans default to false, while nested objects and the sweepstakes list stay
     * null when they are absent.
     */
    override fun toEntity(): CustomerInfo = CustomerInfo(
        existingPots = customerInfoExistingPotsEntity?.toEntity(),
        jointAccounts = jointAccountInfo?.toEntity(),
        fraMigrationStatus = resolveFraMigrationStatus(),
        mandatoryTopUpNeeded = mandatoryTopUpNeeded ?: false,
        insuranceEnabled = insuranceEnabled ?: false,
        sweepstakes = sweepstakes?.map { sweepstakesInfo -> sweepstakesInfo.toEntity() },
        onboardingDate = onboardingDate,
    )

    /**
     * Each constant's name is compared ignoring case, and the first match wins, so a lower-case
     * status matches the constant with the same upper-case name. A null status matches nothing,
     * because equals with a null argument returns false.
     */
    private fun resolveFraMigrationStatus() =
        NotificationActionReceiver.values()
            .find { value -> value.name.equals(fraMigrationStatus, true) }
            ?: NotificationActionReceiver.UNKNOWN // Unrecognized or missing statuses map to UNKNOWN
}
