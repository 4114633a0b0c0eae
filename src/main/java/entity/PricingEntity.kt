/*
 * Monthly and yearly TimeEntity values, each of which may be null.
 */
package entity

import v10.TimeEntity

data class PricingEntity(
    val monthly: TimeEntity?,
    val yearly: TimeEntity?
)
