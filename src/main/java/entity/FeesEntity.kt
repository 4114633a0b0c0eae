/*
 * Holds one nullable Fee2 for each kind of charge, such as the plan, ATM, top-up, transfer, FX,
 * delivery, virtual card and cashback fees, twenty-seven fields in all.
 */
package entity

import v10.Fee2

/**
 * None of the fields has a default, so a caller must pass every one of them, using null where
 * there is no fee.
 */
data class FeesEntity(
    val plan: Fee2?,
    val atmCashTopUpsSofort: Fee2?,
    val atm: Fee2?,
    val atmSofort: Fee2?,
    val fxAtmWithdrawals: Fee2?,
    val cashTopUps: Fee2?,
    val payPoint: Fee2?,
    val postOffice: Fee2?,
    val cardTopUp: Fee2?,
    val cardTopUpEEA: Fee2?,
    val cardTopUpNonEEA: Fee2?,
    val sofort: Fee2?,
    val fxSpending: Fee2?,
    val fxTransfer: Fee2?,
    val fxQuaritecToQuaritec: Fee2?,
    val cardDelivery: Fee2?,
    val replacementCardDelivery: Fee2?,
    val additionalCardDelivery: Fee2?,
    val firstCardOrderFreePrice: Fee2?,
    val paysafe: Fee2?,
    val incomingFx: Fee2?,
    val bankTransfer: Fee2?,
    val bankTransferDeposit: Fee2?,
    val additionalVirtualCard: Fee2?,
    val replacementVirtualCard: Fee2?,
    val virtualCard: Fee2?,
    val rewardEnhancedCashbackMonthly: Fee2?
)
