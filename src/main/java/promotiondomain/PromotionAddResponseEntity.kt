package promotiondomain

/** The result of adding a promotion code: the error to show, null when it was added. */
data class PromotionAddResponseEntity(val errorMessage: String?)
