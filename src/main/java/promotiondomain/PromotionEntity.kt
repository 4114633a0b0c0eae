package promotiondomain

import java.util.Date

/** A promotion the customer has. */
data class PromotionEntity(
    val id: Int,
    val status: String?,
    val title: String?,
    val description: String?,
    val dateEnds: Date?,
    val dateExpires: Date?,
    val dateRedeemed: Date?
)
