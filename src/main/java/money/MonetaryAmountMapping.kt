package money

import io.xyb.datacommon.sharedmodels.MonetaryAmount

/** Maps an amount that may be absent: null stays null. */
fun MonetaryAmount?.toEntity(): MonetaryAmountEntity? = this?.toEntity()
