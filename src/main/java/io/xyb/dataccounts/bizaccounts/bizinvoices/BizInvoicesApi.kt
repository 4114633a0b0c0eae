/*
 * Declares the Retrofit endpoints for business invoices: creating, reading, listing and deleting
 * invoices, managing their line items and recipient contacts, fetching a document download link
 * and suggested attributes, and completing an invoice. Each method is a suspend call. Its path
 * placeholders are filled from the @Path arguments, and its request model is serialized from the
 * @Body argument. Most read and delete calls identify the business through the same reference
 * query parameter.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices

import ax.InvoiceStatus

import api.ApiResponse.BaseResponse

import io.xyb.dataccounts.bizaccounts.bizinvoices.create.CreateInvoiceRequest
import io.xyb.dataccounts.bizaccounts.bizinvoices.document.InvoiceDocumentResponse
import io.xyb.dataccounts.bizaccounts.bizinvoices.item.AddItemRequest
import io.xyb.dataccounts.bizaccounts.bizinvoices.model.GetInvoicesListResponse
import io.xyb.dataccounts.bizaccounts.bizinvoices.model.InvoiceResponse
import io.xyb.dataccounts.bizaccounts.contact.CreateContactRequest
import io.xyb.dataccounts.bizaccounts.invoices.model.BizCompleteInvoiceRequest
import io.xyb.dataccounts.bizaccounts.invoices.model.BizCompleteInvoiceResponse
import io.xyb.dataccounts.bizaccounts.invoices.model.BizInvoiceContactResponse
import io.xyb.dataccounts.bizaccounts.invoices.model.BizInvoiceContactsResponse
import io.xyb.dataccounts.bizaccounts.invoices.model.BizInvoiceSuggestedAttributesResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BizInvoicesApi {
    @POST("businesses/invoice")
    suspend fun createInvoice(
        @Body createInvoiceRequest: CreateInvoiceRequest
    ): InvoiceResponse

    @GET("businesses/invoice/{invoiceId}")
    suspend fun getInvoice(
        @Path("invoiceId") invoiceId: Long,
        @Query("quaritec_reference") quaritecReference: String
    ): InvoiceResponse

    /**
     * Returns only the base response, so the deleted invoice is not echoed back to the caller.
     */
    @DELETE("businesses/invoice/{invoiceId}")
    suspend fun deleteInvoice(
        @Path("invoiceId") invoiceId: Long, @Query("quaritec_reference") quaritecReference: String
    ): BaseResponse

    /**
     * The page argument is sent as the offset query parameter, so callers must pass an offset
     * value under that name. This path keeps its trailing slash, unlike the single-invoice paths.
     */
    @GET("businesses/invoice/")
    suspend fun getInvoices(
        @Query("quaritec_reference") quaritecReference: String,
        @Query("offset") page: Int,
        @Query("status") status: InvoiceStatus
    ): GetInvoicesListResponse

    @GET("businesses/invoice/{invoiceId}/download-url")
    suspend fun getInvoiceDownloadUrl(
        @Path("invoiceId") invoiceId: Long, @Query("quaritec_reference") businessReference: String
    ): InvoiceDocumentResponse

    /**
     * Limit and page are nullable. Retrofit leaves a null query argument out of the URL, so
     * passing null omits that parameter entirely.
     */
    @GET("businesses/invoice-contact")
    suspend fun getInvoiceContacts(
        @Query("quaritec_reference") businessReference: String,
        @Query("limit") limit: Int?,
        @Query("offset") page: Int?
    ): BizInvoiceContactsResponse

    @POST("businesses/invoice-contact")
    suspend fun createContact(
        @Body createContactRequest: CreateContactRequest
    ): BizInvoiceContactResponse

    /**
     * Uses the same request model as createContact, and only the contactId in the path marks the
     * call as an update.
     */
    @PUT("businesses/invoice-contact/{contactId}")
    suspend fun updateContact(
        @Path("contactId") contactId: Long,
        @Body createContactRequest: CreateContactRequest
    ): BizInvoiceContactResponse

    @DELETE("businesses/invoice-contact/{contactId}")
    suspend fun deleteInvoiceContact(
        @Path("contactId") contactId: Long, @Query("quaritec_reference") quaritecReference: String
    ): BaseResponse

    @POST("businesses/invoice/{invoiceId}/item")
    suspend fun addItem(
        @Path("invoiceId") invoiceId: Long,
        @Body addItemRequest: AddItemRequest
    ): BaseResponse

    /**
     * Reuses AddItemRequest as its body, so creating and updating an item send the same shape. The
     * itemId in the path selects which item of the invoice changes.
     */
    @PUT("businesses/invoice/{invoiceId}/item/{itemId}")
    suspend fun updateItem(
        @Path("invoiceId") invoiceId: Long,
        @Path("itemId") itemId: Long,
        @Body updateItemRequest: AddItemRequest
    ): BaseResponse

    @GET("businesses/invoice/{invoiceId}/suggested-attributes")
    suspend fun getSuggestedAttributes(
        @Path("invoiceId") invoiceId: Long,
        @Query("quaritec_reference") quaritecReference: String
    ): BizInvoiceSuggestedAttributesResponse

    @DELETE("businesses/invoice/{invoiceId}/item/{itemId}")
    suspend fun deleteItem(
        @Path("invoiceId") invoiceId: Long,
        @Path("itemId") itemId: Long,
        @Query("quaritec_reference") quaritecReference: String
    ): BaseResponse

    @POST("businesses/invoice/{invoiceId}/complete")
    suspend fun completeInvoice(
        @Path("invoiceId") invoiceId: Long,
        @Body body: BizCompleteInvoiceRequest
    ): BizCompleteInvoiceResponse

    /**
     * Sends a contact-shaped body as the invoice's recipient and returns the whole invoice, so the
     * caller can refresh its state from the response.
     */
    @PUT("businesses/invoice/{invoiceId}/recipient-details")
    suspend fun updateRecipient(
        @Path("invoiceId") invoiceId: Long,
        @Body request : CreateContactRequest
    ): InvoiceResponse
}
