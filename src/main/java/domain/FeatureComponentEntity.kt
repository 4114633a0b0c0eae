/*
 * A feature component with an optional button and an optional progress bar.
 */
package domain

import entity.ButtonFeatureEntity
import entity.ProgressBarFeatureEntity

data class FeatureComponentEntity(
    val button: ButtonFeatureEntity?,
    val progressBar: ProgressBarFeatureEntity?
)
