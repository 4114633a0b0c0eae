/*
 * Holds the response to creating or modifying a contact, read from snake_case JSON, with every
 * field nullable. toEntity keeps the contact, the two flags, the verified name and the inherited
 * status and message, and drops all three kinds of violation.
 */
package io.xyb.datapayments.contacts.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import contactentity.ContactResponseEntity

@JsonClass(generateAdapter = true)
data class CreateModifyContactResponse(
    @Json(name = "contact") val contact: ContactLegacy?,
    @Json(name = "violations") val violations: List<CreateUpdateDynamicContactViolation>?,
    @Json(name = "is_account_type_match") val isAccountTypeMatch: Boolean?,
    @Json(name = "verified_account_name") val verifiedAccountName: String?,
    @Json(name = "should_show_cop_screen") val shouldShowCopScreen: Boolean?,
    @Json(name = "field_violations") val fieldViolations: List<FieldViolation>?,
    @Json(name = "form_violation") val formViolation: FormViolation?
) : BaseResponse<ContactResponseEntity>() {
    /**
     * A null contact passes null on rather than failing.
     */
    override fun toEntity(): ContactResponseEntity = ContactResponseEntity(
        contact?.toEntity(),
        isAccountTypeMatch,
        verifiedAccountName,
        shouldShowCopScreen,
        status,
        message
    )
}
