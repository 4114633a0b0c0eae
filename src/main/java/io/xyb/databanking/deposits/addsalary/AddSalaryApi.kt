/*
 * Retrofit GET that fetches the receive-salary preview for an account number and reference,
 * returning the bank details as a nullable-field response.
 */
package io.xyb.databanking.deposits.addsalary

import io.xyb.databanking.deposits.addsalary.model.AddSalaryResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AddSalaryApi {
    @GET("client/account/receive-salary/preview")
    suspend fun getAddSalaryInfo(
        @Query("account_number") accountNumber: String,
        @Query("quaritec_reference") quaritecReference: String,
    ): AddSalaryResponse
}
