/*
 * The typed values a message parameter can hold: money, a percentage, a date, a countdown or text.
 * Being sealed, a when over them can be exhaustive.
 */
package domain

import java.util.Date
import money.MonetaryAmountEntity

sealed class MessageParameterValueEntity {
    data class MonetaryValue(val amount: MonetaryAmountEntity) : MessageParameterValueEntity()
    data class PercentageValue(val percentage: Double) : MessageParameterValueEntity()
    data class DateValue(val date: Date) : MessageParameterValueEntity()
    /**
     * Holds the moment the countdown ends, not a duration.
     */
    data class CountdownValue(val until: Date) : MessageParameterValueEntity()
    data class TextValue(val text: String) : MessageParameterValueEntity()
}
