/*
 * Describes an affiliate as read from JSON, with every member optional, and converts it into an
 * AffiliateEntity one property at a time.
 */
package io.xyb.datapartnertships.hub.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.AffiliateEntity

/**
 * JSON keys match the property names except provider_id, which maps to providerId. All twelve
 * properties are nullable, so any member may be missing from the input.
 */
@JsonClass(generateAdapter = true)
data class Affiliate(
    @Json(name = "provider_id") val providerId: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "category") val category: String?,
    @Json(name = "subCategory") val subCategory: String?,
    @Json(name = "newAffiliate") val newAffiliate: Boolean?,
    @Json(name = "affiliateCategoryOrderId") val affiliateCategoryOrderId: Int?,
    @Json(name = "displayUrl") val displayUrl: String?,
    @Json(name = "logoUrl") val logoUrl: String?,
    @Json(name = "logoListingUrl") val logoListingUrl: String?,
    @Json(name = "backgroundUrl") val backgroundUrl: String?,
    @Json(name = "clickThroughUrl") val clickThroughUrl: String?,
    @Json(name = "country") val country: String?
) : EntityConvertible<AffiliateEntity>{
    /**
     * Passes each property through by name with no defaults or checks, so nulls reach the entity
     * unchanged.
     */
    override fun toEntity(): AffiliateEntity {
        return AffiliateEntity(
            providerId = providerId,
            name = name,
            category = category,
            subCategory = subCategory,
            newAffiliate = newAffiliate,
            affiliateCategoryOrderId = affiliateCategoryOrderId,
            displayUrl = displayUrl,
            logoUrl = logoUrl,
            logoListingUrl = logoListingUrl,
            backgroundUrl = backgroundUrl,
            clickThroughUrl = clickThroughUrl,
            country = country
        )
    }
}
