/*
 * Holds the pots list with an optional pot limit and global balance.
 */
package pots

import entity.PotEntity
import money.MonetaryAmountEntity

data class GetPotsEntity(
    val pots: List<PotEntity>,
    val potLimit: Int?,
    val globalBalance: MonetaryAmountEntity?
)
