/*
 * Fetches any given URL as a raw body, which the caller must close.
 */
package io.xyb.databanking.statement.common

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface StatementDownloadApi {

  @GET
  suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
