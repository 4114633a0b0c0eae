/*
 * Customer facts held together: existing pots, joint accounts, FRA migration status, top-up and
 * insurance flags, sweepstakes and onboarding date.
 */
package tx

import entity.JointAccountInfoEntity
import sweepstakes.Sweepstakes
import java.util.Date

data class CustomerInfo(
    val existingPots: ExistingPots?,
    val jointAccounts: JointAccountInfoEntity?,
    val fraMigrationStatus: NotificationActionReceiver,
    val mandatoryTopUpNeeded: Boolean,
    val insuranceEnabled: Boolean,
    val sweepstakes: List<Sweepstakes>?,
    val onboardingDate: Date?
)
