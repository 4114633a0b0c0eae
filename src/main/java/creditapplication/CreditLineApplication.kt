/*
 * Domain side of a submitted credit line application and the applicant's answers.
 */
package creditapplication

import money.MonetaryAmountEntity
import java.time.YearMonth

/**
 * The address and employment start dates are month-precise YearMonth values, and housing costs are
 * the only optional amount.
 */
data class CreditLineApplication(
    val applicationType: ApplicationType,
    val addressEffectiveFrom: YearMonth,
    val employmentStatus: EmploymentStatus,
    val employmentStartDate: YearMonth,
    val dependants: Dependants,
    val housingTenure: HousingTenure,
    val monthlyIncome: MonetaryAmountEntity,
    val monthlyHousingCosts: MonetaryAmountEntity?,
    val currency: String,
    val termLength: Int
)

/**
 * Says whether the application is for a credit line, a credit builder, or both together.
 */
enum class ApplicationType { CREDIT_LINE, CREDIT_BUILDER, CREDIT_LINE_AND_CREDIT_BUILDER }

enum class EmploymentStatus { EMPLOYED, SELF_EMPLOYED, UNEMPLOYED, RETIRED, STUDENT, OTHER }

/**
 * Any count of dependants above two falls into THREE_OR_MORE.
 */
enum class Dependants { NONE, ONE, TWO, THREE_OR_MORE }

enum class HousingTenure { OWNER, MORTGAGE, RENTING, LIVING_WITH_FAMILY, OTHER }
