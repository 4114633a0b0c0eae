/*
 * Wraps the available plan sets in one required field.
 */
package pricing

data class PlansEntity(
    val plans: AvailablePlansEntity
)
