/*
 * Declares the Retrofit suspend calls for business onboarding: a company search by term, optional
 * country and page size, and a POST that opens a business account.
 */
package io.xyb.dataccounts.bizaccounts.remote

import io.xyb.dataccounts.bizaccounts.companysearch.model.CompanyListResponse
import io.xyb.dataccounts.bizaccounts.model.OpenBusinessAccountRequest
import io.xyb.dataccounts.bizaccounts.model.OpenBusinessAccountResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BizOnboardingApi {

    /**
     * Retrofit leaves a null countryCode out of the query string.
     */
    @GET("businesses/companies/search")
    suspend fun searchCompanies(
        @Query("term") term: String,
        @Query("countryCode") countryCode: String?,
        @Query("itemsPerPage") itemsPerPage: Int
    ): CompanyListResponse

    @POST("businesses")
    suspend fun openBusinessAccount(@Body openBusinessAccountRequest: OpenBusinessAccountRequest): OpenBusinessAccountResponse
}
