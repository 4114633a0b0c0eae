/*
 * Holds the plan sets for GBP, EUR and RON, each required.
 */
package pricing

data class AvailablePlansEntity(
    val gbpPlans: AllPlansEntity,
    val eurPlans: AllPlansEntity,
    val ronPlans: AllPlansEntity
)
