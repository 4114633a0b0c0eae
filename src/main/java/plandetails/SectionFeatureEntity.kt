/*
 * Holds a plan feature's identifier, name, icon, components and parameterised description, all
 * nullable.
 */
package plandetails

import domain.FeatureComponentEntity
import k30.ParameterisedMessageEntity

data class SectionFeatureEntity(
    val featureIdentifier: String?,
    val featureName: String?,
    val iconUrl: String?,
    val sectionFeatures: List<FeatureComponentEntity>?,
    val description: ParameterisedMessageEntity?
)
