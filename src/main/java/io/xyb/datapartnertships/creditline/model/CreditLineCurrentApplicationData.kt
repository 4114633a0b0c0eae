/*
 * Holds the current application fields read from JSON, all of them nullable strings. toEntity
 * turns them into CreditLineApplication, matching both status strings against ApplicationStatus
 * constant names without regard to case.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import t50.CreditLineApplication
import t50.CreditLineApplication.ApplicationStatus

@JsonClass(generateAdapter = true)
data class CreditLineCurrentApplicationData(
        @Json(name = "application_id")
        val applicationId: String?,
        @Json(name = "status")
        val status: String?,
        @Json(name = "extended_application_status")
        val extendedApplicationStatus: String?,
) : EntityConvertible<CreditLineApplication> {
    /**
     * A null status or one with no matching name ends at UNKNOWN, while "unknown" in any case
     * matches UNKNOWN directly.
     */
    override fun toEntity() = with(this) {
        CreditLineApplication(
                applicationId = applicationId,
                applicationStatus = status.orEmpty().let { status ->
                    ApplicationStatus.values().find { value -> value.name.equals(status, true) }
                } ?: ApplicationStatus.UNKNOWN,
                extendedApplicationStatus = (extendedApplicationStatus ?: "").run {
                    // The extended status is matched against the same ApplicationStatus names, so
                    // any value outside that set becomes UNKNOWN.
                    ApplicationStatus.values().find { value -> value.name.equals(this, true)
                        }
                } ?: ApplicationStatus.UNKNOWN,
        )
    }
}
