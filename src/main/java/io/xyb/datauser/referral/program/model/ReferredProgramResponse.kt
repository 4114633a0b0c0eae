/*
 * Top-level referral status response; toEntity turns a missing is_referred into false and converts
 * details only when present, leaving the entity's details null otherwise.
 */
package io.xyb.datauser.referral.program.model

import referral.ReferredProgramStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class ReferredProgramResponse(
    @Json(name = "is_referred")
    val isReferred: Boolean?,

    @Json(name = "details")
    val details: ReferredDetails?,
): BaseResponse<ReferredProgramStatus>() {
    override fun toEntity(): ReferredProgramStatus {
        return ReferredProgramStatus(
            isReferred = isReferred ?: false,
            details = details?.toEntity(),
        )
    }
}
