/*
 * Pairs an optional comparison string with a required feature description.
 */
package v10

data class FeatureComparisonEntity(
    val comparisonOptional: String?,
    val featureDescription: FeatureDescriptionEntity
)
