/*
 * A turnover type with the currencies it applies to, both optional.
 */
package domain

import turnover.TurnoverType

data class RequiredTurnoverEntity(val type: TurnoverType?, val currencies: List<String>?)
