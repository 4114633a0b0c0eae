/*
 * Holds one merchant record read from JSON under snake_case keys and converts it into a ViewAction
 * through toEntity. Every field is nullable, so a key that is missing from the JSON leaves its
 * property null. The nested location and opening-hours objects are converted by their own
 * toEntity.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entities.ViewAction

@JsonClass(generateAdapter = true)
data class ExpandedTransactionMerchant(
    @Json(name = "google_place_id") val googlePlaceId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "formatted_address") val formattedAddress: String?,
    @Json(name = "location") val location: ExpandedTransactionLocation?,
    @Json(name = "cover_photo_url") val coverPhotoUrl: String?,
    @Json(name = "international_phone_number") val internationalPhoneNumber: String?,
    @Json(name = "website") val website: String?,
    @Json(name = "short_website") val shortWebsite: String?,
    @Json(name = "permanently_closed") val permanentlyClosed: Boolean?,
    @Json(name = "opening_hours") val openingHours: ExpandedTransactionOpeningHours?,
    @Json(name = "types") val types: List<String>?,
    @Json(name = "utc_offset") val utcOffsetInMinutes: Int?,
    @Json(name = "both_names_required") val bothNamesRequired: Boolean?,
    @Json(name = "is_reportable") val isReportable: Boolean?
) : EntityConvertible<ViewAction> {
    /**
     * Copies every field across one to one. Only location and openingHours need their own toEntity
     * call, and the safe call keeps a null one null instead of converting it.
     */
    override fun toEntity(): ViewAction {
        return ViewAction(
            googlePlaceId = googlePlaceId,
            name = name,
            icon = icon,
            formattedAddress = formattedAddress,
            location = location?.toEntity(),
            coverPhotoUrl = coverPhotoUrl,
            internationalPhoneNumber = internationalPhoneNumber,
            website = website,
            shortWebsite = shortWebsite,
            permanentlyClosed = permanentlyClosed,
            openingHours = openingHours?.toEntity(),
            types = types,
            utcOffsetInMinutes = utcOffsetInMinutes,
            bothNamesRequired = bothNamesRequired,
            isReportable = isReportable
        )
    }
}
