/*
 * Response to opening a business account, carrying the reference read from
 * quaritec_business_reference and converted into an OpenBusinessAccount entity holding it.
 */
package io.xyb.dataccounts.bizaccounts.model

import account.OpenBusinessAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class OpenBusinessAccountResponse(
    @Json(name = "quaritec_business_reference")
    val bizRef: String
): BaseResponse<OpenBusinessAccount>() {
    override fun toEntity() = OpenBusinessAccount(bizRef)
}
