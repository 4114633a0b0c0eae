/*
 * The current balance limit and the limits it may change to. The list of possible limits can be
 * null.
 */
package mw

data class BizGetLimitsEntity(
    val currentLimit: BalanceLimitEntity,
    val possibleNewLimits: List<BalanceLimitEntity>?
)
