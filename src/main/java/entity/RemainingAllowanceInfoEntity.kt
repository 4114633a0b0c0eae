/*
 * Holds one nullable remaining allowance for each of six charge kinds: ATM cash top-up Sofort, ATM
 * Sofort, FX spending, ATM, cash top-ups and bank transfers.
 */
package entity

import plandetails.RemainingAllowanceEntity

data class RemainingAllowanceInfoEntity(
    val atmCashtopSofort: RemainingAllowanceEntity?,
    val atmSofort: RemainingAllowanceEntity?,
    val fxSpending: RemainingAllowanceEntity?,
    val atm: RemainingAllowanceEntity?,
    val cashTopUps: RemainingAllowanceEntity?,
    val bankTransfer: RemainingAllowanceEntity?
)
