/*
 * The next period's title and its optional info block.
 */
package domain

data class NextPeriodEntity(
    val title: String?,
    val info: NextPeriodInfoEntity?
)
