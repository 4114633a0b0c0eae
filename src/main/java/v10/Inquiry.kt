/*
 * A feature's identifier, name, descriptions, required comparison, optional footer and a non-null
 * list of more-info entries.
 */
package v10

import domain.MoreInfoEntity
import k30.ParameterisedMessageEntity

data class Inquiry(
    val featureIdentifier: String,
    val featureName: String,
    val featureDescription: String?,
    val featureEnhancedDescription: ParameterisedMessageEntity?,
    val featureComparison: FeatureComparisonEntity,
    val featureFooter: String?,
    val moreInfo: List<MoreInfoEntity>
)
