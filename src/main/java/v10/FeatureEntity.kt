/*
 * A feature's required identifier with optional name, icon URL and description.
 */
package v10

import k30.ParameterisedMessageEntity

data class FeatureEntity(
    val featureIdentifier: String,
    val featureName: String?,
    val iconUrl: String?,
    val description: ParameterisedMessageEntity?
)
