/*
 * An eligibility flag with an optional required turnover.
 */
package entity

import domain.RequiredTurnoverEntity

data class EligibilityToRegisterCompanyEntity(
    val isEligible: Boolean,
    val requiredTurnover: RequiredTurnoverEntity?
)
