/*
 * A titled section; its feature list, and each entry in it, may be null.
 */
package v10

data class FeatureSectionEntity(
    val sectionTitle: String,
    val sectionSubtitle: String?,
    val sectionFeatures: List<FeatureEntity?>?
)
