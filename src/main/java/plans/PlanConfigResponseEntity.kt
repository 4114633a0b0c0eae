/*
 * Holds a plan's configuration: name, colour, subtitle, footer, two header dialogs, header button,
 * next period, feature sections, price and joint users.
 */
package plans

import domain.HeaderDialogEntity
import domain.JointUsersEntity
import domain.NextPeriodEntity
import entities.FooterEntity
import entities.PriceEntity
import k30.ParameterisedMessageEntity
import z10.ConfigFeatureSectionEntity

/**
 * Only planName and planColor are required; insufficientFunds is a nullable flag, so an absent
 * value differs from false.
 */
data class PlanConfigResponseEntity(
    val planName: String,
    val planColor: String,
    val subtitle: ParameterisedMessageEntity?,
    val planFooter: FooterEntity?,
    val headerDialog: HeaderDialogEntity?,
    val headerSubDialog: HeaderDialogEntity?,
    val insufficientFunds: Boolean?,
    val headerButtonActionIdentifier: String?,
    val headerButtonTitle: String?,
    val nextPeriod: NextPeriodEntity?,
    val featureSections: List<ConfigFeatureSectionEntity>?,
    val planPrice: PriceEntity?,
    val jointUsers: JointUsersEntity?
)
