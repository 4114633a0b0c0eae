/*
 * Declares the sweepstakes endpoints as suspending Retrofit calls. Three GET requests pass
 * identifiers as query parameters and return response wrappers, and a POST sends a claim request
 * as its body and returns a basic response.
 */
package io.xyb.datauser.sweepstakes.remote

import base.BaseResponse

import io.xyb.datauser.sweepstakes.model.ClaimPrizeRequest
import io.xyb.datauser.sweepstakes.model.SweepstakesPitchResponse
import io.xyb.datauser.sweepstakes.model.SweepstakesScratchResponse
import io.xyb.datauser.sweepstakes.model.SweepstakesStatsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SweepstakesApi {
    @GET("rewards/sweepstakes/scratch")
    suspend fun getSweepstakesScratchInfo(
        @Query("campaign_id")
        campaignId: String,
        @Query("quaritec_reference")
        quaritecReference: String
    ): SweepstakesScratchResponse

    /**
     * Unlike the scratch and pitch calls, the statistics call takes no campaign id and adds a
     * currency query parameter.
     */
    @GET("rewards/sweepstakes/statistics")
    suspend fun getSweepstakesStatistics(
        @Query("quaritec_reference")
        quaritecReference: String,
        @Query("currency")
        currency: String
    ): SweepstakesStatsResponse

    @GET("rewards/sweepstakes/pitch")
    suspend fun getSweepstakesPitchInfo(
        @Query("campaign_id")
        campaignId: String,
        @Query("quaritec_reference")
        quaritecReference: String
    ): SweepstakesPitchResponse

    /**
     * Retrofit serializes ClaimPrizeRequest with the configured converter into the request body.
     */
    @POST("rewards/sweepstakes/claim")
    suspend fun claimSweepstakesPrize(
        @Body
        claimPrizeRequest: ClaimPrizeRequest
    ): BaseResponse.Basic
}
