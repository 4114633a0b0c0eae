/*
 * The backend's contacts: the customer's contact list and the change of a contact's account.
 */
package io.xyb.domainpayments.contact.data

import io.xyb.datapayments.contacts.dynamic.model.UpdateContactAccountRequest
import io.xyb.datapayments.contacts.model.ContactResponse
import io.xyb.datapayments.contacts.model.CreateModifyContactResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ContactsApi {
    @GET("client/contacts")
    suspend fun getContacts(): ContactResponse

    @POST("client/contacts/account/update")
    suspend fun updateContactAccount(@Body request: UpdateContactAccountRequest): CreateModifyContactResponse
}
