/*
 * Carries the contract web-view URL read from the "contract_web_view_url" key and wraps it in a
 * ContractUrl entity.
 */
package io.xyb.datapartnertships.cashadvance.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.ContractUrl

@JsonClass(generateAdapter = true)
data class CashAdvanceContractURL(
    @Json(name = "contract_web_view_url")
    val webViewUrl: String
) : BaseResponse<ContractUrl>() {
    override fun toEntity(): ContractUrl {
        return ContractUrl(webViewUrl)
    }
}
