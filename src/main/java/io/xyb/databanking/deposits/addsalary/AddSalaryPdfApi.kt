/*
 * Retrofit GET for the receive-salary PDF of an account and reference; the reply is parsed as a
 * single nullable url plus status fields, not file bytes.
 */
package io.xyb.databanking.deposits.addsalary

import io.xyb.databanking.deposits.addsalary.model.ReceiveSalaryPdfResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AddSalaryPdfApi {
    @GET("client/account/receive-salary/pdf")
    suspend fun getReceiveSalaryPdf(
        @Query("account_number") accountNumber: String,
        @Query("quaritec_reference") quaritecReference: String,
    ): ReceiveSalaryPdfResponse
}
