/*
 * Posts form-encoded card and token fields to the URL given in each call, which replaces the base
 * URL when it is absolute; Response<String> hands back the status and raw body.
 */
package io.xyb.databanking.card.debitcard.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface DebitCardsExternalApi {
    @FormUrlEncoded
    @POST
    suspend fun getCardPin(
            @Url url: String,
            @Field("customerCode") customerCode: String,
            @Field("cardSerial") cardSerial: String,
            @Field("token") token: String,
            @Field("CVC2") cvv: String
    ): Response<String>
}
