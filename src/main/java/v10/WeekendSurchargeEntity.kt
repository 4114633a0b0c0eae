/*
 * A weekend surcharge percentage with a Fee2 value type, both nullable.
 */
package v10

import v10.Fee2.ValueType

data class WeekendSurchargeEntity(
    val percentage: Double?,
    val valueType: Fee2.ValueType?
)
