/*
 * Two turnover kinds, ANNUAL and MONTHLY, with no fallback value.
 */
package turnover

enum class TurnoverType { ANNUAL, MONTHLY }
