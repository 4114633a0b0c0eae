package z10

import domain.HeaderDialogEntity
import entity.ChildSectionEntity
import k30.ParameterisedMessageEntity
import plandetails.SectionFeatureEntity

data class ConfigFeatureSectionEntity(
    val sectionAction: String?,
    val sectionTitle: String?,
    val sectionButtonTitle: String?,
    val headerDialog: HeaderDialogEntity?,
    val sectionFooter: ParameterisedMessageEntity?,
    val sectionFeatures: List<SectionFeatureEntity>?,
    val childSection: ChildSectionEntity?
)
