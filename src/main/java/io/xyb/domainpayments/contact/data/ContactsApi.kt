/*
 * The backend's contacts: the customer's contact list, adding, changing and removing a contact, a contact's accounts
 * (add, change, verify with a code) and a payment to one of them.
 */
package io.xyb.domainpayments.contact.data

import base.BaseResponse
import io.xyb.datapayments.contacts.dynamic.model.CreateContactRequest
import io.xyb.datapayments.contacts.dynamic.model.UpdateContactAccountRequest
import io.xyb.datapayments.contacts.model.ContactResponse
import io.xyb.datapayments.contacts.model.CreateModifyContactResponse
import io.xyb.datapayments.contacts.model.VerifyContactAccountResponse
import io.xyb.datapayments.payment.model.CreatePaymentResponse
import io.xyb.datapayments.payment.model.PaymentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service whose paths are relative to the configured base URL. Several calls take untyped
 * maps whose keys become the JSON body fields.
 */
interface ContactsApi {
    /**
     * Returns the whole contact list; the repository searches it locally for single contacts and
     * accounts.
     */
    @GET("client/contacts")
    suspend fun getContacts(): ContactResponse

    @POST("client/contacts/account/update")
    suspend fun updateContactAccount(@Body request: UpdateContactAccountRequest): CreateModifyContactResponse

    @POST("client/contacts/create")
    suspend fun createContact(@Body body: Map<String, @JvmSuppressWildcards Any?>): CreateModifyContactResponse

    @POST("client/contacts/update")
    suspend fun updateContact(@Body body: Map<String, @JvmSuppressWildcards Any?>): CreateModifyContactResponse

    /**
     * The body carries only contact_id.
     */
    @POST("client/contacts/delete")
    suspend fun deleteContact(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse.Simple

    /**
     * Besides the body, account_number and the currency pair go as query parameters; Retrofit
     * leaves out any query parameter whose value is null.
     */
    @POST("client/contacts/account/create")
    suspend fun createContactAccount(
        @Body request: CreateContactRequest,
        @Query("account_number") accountNumber: String?,
        @Query("currency_from") currencyFrom: String?,
        @Query("currency_to") currencyTo: String?,
    ): CreateModifyContactResponse

    /**
     * The body keys are contact_account_id and the code the customer entered.
     */
    @POST("client/contacts/account/verify")
    suspend fun verifyContactAccount(@Body body: Map<String, @JvmSuppressWildcards Any?>): VerifyContactAccountResponse

    /**
     * A payment to a contact account, sent through this service rather than PaymentApi.
     */
    @POST("client/payment")
    suspend fun createPayment(@Body request: PaymentRequest): CreatePaymentResponse
}
