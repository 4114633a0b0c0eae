/*
 * A progress bar's colour, its value as a Double and its description, all nullable.
 */
package entity

import k30.ParameterisedMessageEntity

data class ProgressBarFeatureEntity(
    val color: String?,
    val value: Double?,
    val description: ParameterisedMessageEntity?
)
