/*
 * Declares the Retrofit endpoints for the open banking flows. These cover creating, approving,
 * cancelling and renewing consents, starting and checking account or credit-card provider links,
 * Easy Bank Transfer payments, and decoding a consent request. Each suspend method sends one
 * request and returns the body already parsed into its response model. Callers therefore run these
 * methods inside a coroutine and must handle any failure the call throws. Most write calls return
 * an OBRedirectResponse.
 */
package io.xyb.dataccounts.openbanking.common.remote

import base.BaseResponse

import io.xyb.dataccounts.openbanking.aisaccount.createconsent.model.CreateConsentsAccountAccessRequest
import io.xyb.dataccounts.openbanking.aisaccount.renewconsent.model.RenewConsentRequest
import io.xyb.dataccounts.openbanking.common.model.OBApproveConsentRequest
import io.xyb.dataccounts.openbanking.common.model.OBCancelConsentsRequest
import io.xyb.dataccounts.openbanking.common.model.OBRedirectResponse
import io.xyb.dataccounts.openbanking.decode.CreateConsentsDecodeRequest
import io.xyb.dataccounts.openbanking.decode.CreateConsentsDecodeResponse
import io.xyb.dataccounts.openbanking.easybanktransfer.EBTPaymentRequest
import io.xyb.dataccounts.openbanking.easybanktransfer.EBTPaymentResultResponse
import io.xyb.dataccounts.openbanking.linkexternalaccount.OB2CancelProviderLinkRequest
import io.xyb.dataccounts.openbanking.linkexternalaccount.OB2LinkProviderResponse
import io.xyb.dataccounts.openbanking.linkexternalaccount.OB2LinkedProvidersResponse
import io.xyb.dataccounts.openbanking.linkexternalaccount.OB2RenewalProviderLinkingRequest
import io.xyb.dataccounts.openbanking.linkexternalaccount.OB2StartProviderLinkingRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths carry no leading slash, so Retrofit resolves them against the base URL's own path rather
 * than its host root. The funds-confirmation and payment-initiation endpoints share the
 * OBApproveConsentRequest and OBCancelConsentsRequest bodies, so a change to either model affects
 * both flows. getProviderLinkingResult posts a plain map as its body, which leaves the key names
 * to the caller. easyBankTransferPaymentResult sends its id as the payment_request_id query
 * parameter instead of in a body.
 */
interface OpenBankingApi {

    /**
     * AISP
     * 同意授权创建
     */
    @POST("openbanking/consents/account-access")
    suspend fun createConsentsAccountAccess(@Body request: CreateConsentsAccountAccessRequest): OBRedirectResponse

    /**
     * CBPII
     * 同意授权确认
     */
    @POST("openbanking/consents/funds-confirmation")
    suspend fun approveConsentCBPII(@Body request: OBApproveConsentRequest): OBRedirectResponse

    /**
     * CBPII
     * 同意授权取消
     */
    @POST("openbanking/consents/funds-confirmation/cancel")
    suspend fun cancelConsentCBPII(@Body request: OBCancelConsentsRequest): OBRedirectResponse


    //region   ============>>>>>> PIS  >>>>>>>>>>><<<<<<<<<<<<<<< -----------------

    /**
     * PISP
     * 同意授权确认
     */
    @POST("openbanking/consents/payment-initiation")
    suspend fun approveConsentPayment(@Body request: OBApproveConsentRequest): OBRedirectResponse

    /**
     * PISP
     * 同意授权取消
     */
    @POST("openbanking/consents/payment-initiation/cancel")
    suspend fun cancelConsentPayment(@Body request: OBCancelConsentsRequest): OBRedirectResponse

    /**
     * AISP
     * 同意授权取消
     */
    @POST("openbanking/consents/account-access/cancel")
    suspend fun cancelConsentsAccountAccess(@Body request: OBCancelConsentsRequest): OBRedirectResponse

    /**
     * EasyBankTransfer
     * 支付申请
     */
    @POST("openbanking/incoming/payment-initiation")
    suspend fun easyBankTransferPayment(@Body request: EBTPaymentRequest): OBRedirectResponse

    /**
     * EasyBankTransfer
     * 查询支付结果
     */
    @GET("openbanking/incoming/payment-initiation/result")
    suspend fun easyBankTransferPaymentResult(@Query("payment_request_id") request: String): EBTPaymentResultResponse

    /**
     * Posts the consent request fields, which CreateConsentsDecodeRequest wraps under
     * consent_request. It returns a response type and a data string, and
     * CreateConsentsDecodeResponse.toEntity turns these into a CreateConsentsDecodeEntity. Unlike
     * its neighbours it returns no redirect response, and it sits under the consents path rather
     * than the incoming path.
     */
    @POST("openbanking/consents/decode")
    suspend fun createConsentsDecode(@Body request: CreateConsentsDecodeRequest): CreateConsentsDecodeResponse
    //endregion   <<<<<<<<<<<< PIS <<<<<<<<<<< ------------------

    //region  =======>>>>> Account Access >>>>>>> --------------------


    /**
     * AISP
     * 授权状态查询
     */
    @POST("openbanking/incoming/account-access/check-result")
    suspend fun getProviderLinkingResult(@Body params: Map<String, String>): OB2LinkProviderResponse


    /**
     * AISP
     * 连接之前撤销
     */
    @POST("openbanking/incoming/account-access/cancel")
    suspend fun cancelExternalProviderLink(@Body request: OB2CancelProviderLinkRequest): BaseResponse.Empty

    /**
     * AISP
     * 连接 Provider account
     */
    @POST("openbanking/incoming/account-access")
    suspend fun connectProvider(@Body request: OB2StartProviderLinkingRequest): OBRedirectResponse

    /**
     * AISP
     * 续期
     */
    @POST("openbanking/incoming/account-access/renewal")
    suspend fun renewExternalProviderLink(@Body request: OB2RenewalProviderLinkingRequest): OBRedirectResponse

    /**
     * AISP 账户列表
     */
    @GET("openbanking/incoming/account-access")
    suspend fun getLinkedProviders(): OB2LinkedProvidersResponse

    /**
     * AISP 连接信用卡
     */
    @POST("openbanking/incoming/credit/link")
    suspend fun connectCreditProvider(@Body request: OB2StartProviderLinkingRequest): OBRedirectResponse
    /**
     * AISP 获取连接信用卡
     */
    @GET("openbanking/incoming/credit/accounts")
    suspend fun getLinkedProvidersCreditLine(): OB2LinkedProvidersResponse
    /**
     * AISP 同意重续
     */
    @POST("openbanking/consents/account-access/renewal")
    suspend fun renewConsent(@Body request: RenewConsentRequest):OBRedirectResponse

    //endregion <<<  AISP
}
