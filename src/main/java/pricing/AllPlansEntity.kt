/*
 * Holds one currency's pricing tiers by tier name, from tier 0 to VIP, each possibly missing.
 */
package pricing

import domain.TierEntity

data class AllPlansEntity(
    val tier0: TierEntity?,
    val tier0A: TierEntity?,
    val tier1Simple: TierEntity?,
    val tier1A: TierEntity?,
    val tier2Classic: TierEntity?,
    val tier2A: TierEntity?,
    val tier3Premium: TierEntity?,
    val tier3A: TierEntity?,
    val businessTier: TierEntity?,
    val jointAccountTier1: TierEntity?,
    val vipTier: TierEntity?
)
