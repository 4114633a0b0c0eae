/*
 * A Retrofit GET that puts the caller's file name into the path segment and decodes the reply
 * straight into InquiriesListResponse.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding

import io.xyb.dataonboarding.inquiry.dynamic.models.InquiriesListResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 商户 onboarding：按文件名获取“静态问题配置” JSON。
 */
interface BizOnboardingInquiryStaticApi {

    @GET("business-inquiry/{fileName}")
    suspend fun getInquiryJson(
        @Path("fileName") fileName: String,
    ): InquiriesListResponse
}
