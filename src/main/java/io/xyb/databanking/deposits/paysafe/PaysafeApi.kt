/*
 * Retrofit service; its suspend call sends a GET for the active barcode, with quaritecRef as a path
 * segment.
 */
package io.xyb.databanking.deposits.paysafe

import retrofit2.http.GET
import retrofit2.http.Path

interface PaysafeApi {
    @GET("client/deposit/v2/PAYSAFE/{quaritecRef}/barcode/active")
    suspend fun getDepositConsentStatus(@Path("quaritecRef") quaritecRef: String): ActivePaysafeBarcodeResponse
}
