/*
 * Declares a streaming GET that downloads a document from an absolute URL and returns the raw
 * response body.
 */
package io.xyb.datapartnertships.creditbuilder

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

public interface CreditBuilderAmazonApi {
    @GET
    @Streaming
    public suspend fun downloadDocument(@Url url: String): ResponseBody
}
