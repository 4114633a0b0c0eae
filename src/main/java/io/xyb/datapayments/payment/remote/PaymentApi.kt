/*
 * Declares Retrofit endpoints for payments. One POST sends a calculation request and returns its
 * result. The other moves money into a savings account, whose number goes into the URL path.
 */
package io.xyb.datapayments.payment.remote

import io.xyb.datapayments.payment.model.CalculatePaymentRequest
import io.xyb.datapayments.payment.model.CalculatePaymentResponse
import io.xyb.datapayments.payment.model.CreatePaymentResponse
import io.xyb.datapayments.payment.model.PotPaymentRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentApi {

    @POST("client/payment/calculation")
    suspend fun calculatePayment(@Body calculatePaymentRequest: CalculatePaymentRequest): CalculatePaymentResponse

    @POST("client/savings/{accountNumber}/transfer")
    suspend fun potTransferMoney(@Path("accountNumber") accountNumber: String, @Body paymentRequest: PotPaymentRequest): CreatePaymentResponse
}
