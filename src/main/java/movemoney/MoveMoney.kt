/*
 * Re-exports the fixed-side and move-money calculate-response types under this package.
 */
package movemoney

typealias FixedSide = common.FixedSide
typealias MoveMoneyCalculateResponse = io.xyb.datapayments.movemoney.model.MoveMoneyCalculateResponse
