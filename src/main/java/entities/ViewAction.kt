/*
 * Gathers fifteen place details, all nullable: a place id, name, icon, address, coordinates,
 * photo, phone, two websites, opening hours, types, UTC offset and two flags.
 */
package entities

import domain.OpeningHours
import entity.ExpandedTransactionLocationEntity

/**
 * utcOffsetInMinutes is a whole number of minutes, so an offset of one hour ahead is 60.
 */
data class ViewAction(
    val googlePlaceId: String?,
    val name: String?,
    val icon: String?,
    val formattedAddress: String?,
    val location: ExpandedTransactionLocationEntity?,
    val coverPhotoUrl: String?,
    val internationalPhoneNumber: String?,
    val website: String?,
    val shortWebsite: String?,
    val permanentlyClosed: Boolean?,
    val openingHours: OpeningHours?,
    val types: List<String>?,
    val utcOffsetInMinutes: Int?,
    val bothNamesRequired: Boolean?,
    val isReportable: Boolean?
)
