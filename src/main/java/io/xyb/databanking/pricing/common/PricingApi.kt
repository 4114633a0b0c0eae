/*
 * Declares the pricing HTTP endpoints for Retrofit, which resolves each relative path against its
 * base URL and converts bodies and responses with its registered converter. The suspend methods
 * perform the request when called from a coroutine and return the decoded body. The methods
 * returning Call do nothing until the caller executes or enqueues the call.
 */
package io.xyb.databanking.pricing.common

import io.xyb.databanking.pricing.changepricingplan.model.ChangePricingPlanRequest
import io.xyb.databanking.pricing.changepricingplan.model.ChangePricingPlanResponse
import io.xyb.databanking.pricing.ischangeplanallowed.model.IsChangePlanAllowedRequest
import io.xyb.databanking.pricing.ischangeplanallowed.model.IsChangePlanAllowedResponse
import io.xyb.databanking.pricing.plandetails.model.PricingPlanDetailsResponse
import io.xyb.databanking.pricing.plans.model.PlansResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PricingApi {

    /**
     * userRef is sent as a query parameter, not part of the path.
     */
    @GET("client/pricing/plans")
    fun getAllAvailablePlans(
        @Query("quaritec_reference") userRef: String
    ): Call<PlansResponse>

    @POST("client/change-pricing-package")
    suspend fun changePricingPlan(
        @Body changePricingPlanRequest: ChangePricingPlanRequest
    ): ChangePricingPlanResponse

    @POST("client/is-change-pricing-package-allowed")
    suspend fun isChangePlanAllowed(
        @Body isChangePlanAllowedRequest: IsChangePlanAllowedRequest
    ): IsChangePlanAllowedResponse

    /**
     * userRef is URL-encoded into the path segment, and the trailing slash is kept as written.
     */
    @GET("client/pricing/{quaritecReference}/plan-details/")
    suspend fun getPricingPlanDetails(
        @Path("quaritecReference") userRef: String
    ): PricingPlanDetailsResponse

    /**
     * Hits the same endpoint as getPricingPlanDetails, but returns a Call so it can be executed
     * synchronously.
     */
    @GET("client/pricing/{quaritecReference}/plan-details/")
    fun getSyncPricingPlanDetails(
        @Path("quaritecReference") userRef: String
    ): Call<PricingPlanDetailsResponse>
}
