/*
 * Holds the onboarding web-view URL and a timeout in seconds, both optional. toEntity passes only
 * url into EligibilityWebView, so timeout never reaches the entity.
 */
package io.xyb.datapartnertships.cashadvance.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.EligibilityWebView

@JsonClass(generateAdapter = true)
data class CashAdvanceEligibilityWebViewResponseData(
    @Json(name = "onboarding_web_view_url")
    val url: String?,
    @Json(name = "default_timeout_in_sec")
    val timeout: Int?,
) : BaseResponse<EligibilityWebView>() {
    override fun toEntity() = EligibilityWebView(url = url)
}
