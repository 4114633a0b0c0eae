/*
 * Decoded virtual card data that converts into a VirtualCardEntity, passing the card id and both
 * image URLs through unchanged and turning the free-text issue type into one of the entity's
 * IssueType constants.
 */
package io.xyb.databanking.card.virtual.model

import es.EntityConvertible
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.VirtualCardEntity

@JsonClass(generateAdapter = true)
data class VirtualCard(
    @Json(name = "cardId") val cardId: Long?,
    @Json(name = "frontImageUrl") val frontImage: String? = null,
    @Json(name = "backImageUrl") val backImage: String? = null,
    @Json(name = "issueType") val issueType: String? = null
) : EntityConvertible<VirtualCardEntity> {
    override fun toEntity(): VirtualCardEntity {
        // Case-insensitive match on the enum name, UNKNOWN when nothing matches
        val type = issueType ?: ""
        return VirtualCardEntity(
            cardId = cardId,
            frontImage = frontImage,
            backImage = backImage,
            issueType = VirtualCardEntity.IssueType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
                ?: VirtualCardEntity.IssueType.UNKNOWN
        )
    }
}
