/*
 * Server reply to an account-closure request, holding an optional phone number and closure id that
 * both default to null; toEntity copies them into a CloseAccountEntity.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.CloseAccountEntity

@JsonClass(
    generateAdapter = true
)
data class CloseAccountResponse(
    @Json(name = "phone_nr")
    val phoneNumber: String? = null,

    @Json(name = "closure_id")
    val closureId: String? = null

) : BaseResponse<CloseAccountEntity>() {

    override fun toEntity(): CloseAccountEntity {
        return CloseAccountEntity(
            phoneNumber = phoneNumber,
            closureId = closureId,
        )
    }
}
