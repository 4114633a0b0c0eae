/*
 * Retrofit interface that downloads a raw response body from a URL given on each call.
 */
package io.xyb.dataccounts.common

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface AccountsAmazonApi {

    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
