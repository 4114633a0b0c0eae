package promotion

import promotiondomain.PromotionEntity

/** The customer's promotions. */
data class PromotionsListEntity(val promotionsList: List<PromotionEntity>)
