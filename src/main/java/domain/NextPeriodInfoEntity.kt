/*
 * A parameterised title with an optional alert for the next period.
 */
package domain

import entity.AlertEntity
import k30.ParameterisedMessageEntity

data class NextPeriodInfoEntity(
    val title: ParameterisedMessageEntity?,
    val alert: AlertEntity?
)
