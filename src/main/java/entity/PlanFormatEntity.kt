/*
 * A plan's name, description, colour, features, three footer messages and illustration id, all
 * nullable.
 */
package entity

import k30.ParameterisedMessageEntity

/**
 * planFeatures may be null and may also contain null items.
 */
data class PlanFormatEntity(
    val planName: String?,
    val planDescription: String?,
    val planColor: String?,
    val planFeatures: List<String?>?,
    val planFooter: ParameterisedMessageEntity?,
    val planStickyFooter: ParameterisedMessageEntity?,
    val planOverviewOnbFooter: ParameterisedMessageEntity?,
    val illustrationIdentifier: String?
)
