/*
 * A required subtitle message with an optional sub-description message.
 */
package v10

import k30.ParameterisedMessageEntity

data class FeatureDescriptionEntity(
    val subTitle: ParameterisedMessageEntity,
    val subDescription: ParameterisedMessageEntity?
)
