/*
 * Retrofit call that downloads a document from a full, caller-supplied URL.
 */
package io.xyb.databanking.deposits.addsalary

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AddSalaryAmazonApi {
    @Streaming
    @GET
    suspend fun downloadDocument(@Url url: String): ResponseBody
}
