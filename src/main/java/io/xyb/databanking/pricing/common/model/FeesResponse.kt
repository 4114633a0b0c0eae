/*
 * Maps a JSON fee table, keyed by upper-case fee codes, into a domain FeesEntity. Moshi parses the
 * response into one nullable FeeResponse per fee code. toEntity then converts each fee that is
 * present through its own toEntity and leaves absent ones null.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.FeesEntity

@JsonClass(generateAdapter = true)
data class FeesResponse(
	@Json(name = "PLAN")
	val plan: FeeResponse?,

	@Json(name = "ATMS_CASHTOPUPS_SOFORT")
	val atmCashTopUpsSofort: FeeResponse?,

	@Json(name = "ATM")
	val atm: FeeResponse?,

	@Json(name = "ATMS_SOFORT")
	val atmSofort: FeeResponse?,

	@Json(name = "FX_ATM")
	val fxAtmWithdrawals: FeeResponse?,

	@Json(name = "CASH_TOPUPS")
	val cashTopUps: FeeResponse?,

	@Json(name = "PAYPOINT")
	val payPoint: FeeResponse?,

	@Json(name = "POSTOFFICE")
	val postOffice: FeeResponse?,

	@Json(name = "CARD_TOPUPS")
	val cardTopUp: FeeResponse?,
	@Json(name = "CARD_TOPUP_EEA")
	val cardTopUpEEA: FeeResponse?,
	@Json(name = "CARD_TOPUP_NON_EEA")
	val cardTopUpNonEEA: FeeResponse?,
	@Json(name = "SOFORT")
	val sofort: FeeResponse?,
	@Json(name = "FX_SPENDING")
	val fxSpending: FeeResponse?,
	@Json(name = "FX_TRANSFER")
	val fxTransfer: FeeResponse?,
	@Json(name = "FX_M2M")
	val fxQuaritecToQuaritec: FeeResponse?,
	@Json(name = "CARD_DELIVERY")
	val cardDelivery: FeeResponse?,
	@Json(name = "REPLACEMENT_CARD_DELIVERY")
	val replacementCardDelivery: FeeResponse?,
	@Json(name = "ADDITIONAL_CARD_DELIVERY")
	val additionalCardDelivery: FeeResponse?,
	@Json(name = "FIRST_CARD_ORDER_FREE_PRICE")
	val firstCardOrderFreePrice: FeeResponse?,
	@Json(name = "PAYSAFE")
	val paysafe: FeeResponse?,
	@Json(name = "TCC_COLLECTIONS")
	val incomingFx: FeeResponse?,
	@Json(name = "BANK_TRANSFER")
	val bankTransfer: FeeResponse?,
	@Json(name = "BANK_TRANSFER_DEPOSIT")
	val bankTransferDeposit: FeeResponse?,
	@Json(name = "ADDITIONAL_VIRTUAL_CARD_ISSUED")
	val additionalVirtualCard: FeeResponse?,
	@Json(name = "REPLACEMENT_VIRTUAL_CARD_ISSUED")
	val replacementVirtualCard: FeeResponse?,
	@Json(name = "VIRTUAL_CARD_ISSUED")
	val virtualCard: FeeResponse?,
	@Json(name = "REWARD_ENHANCED_CASHBACK_MTHLY")
	val rewardEnhancedCashbackMonthly: FeeResponse?,
) : EntityConvertible<FeesEntity> {
	// Arguments are passed by position, so their order alone decides which FeesEntity parameter
	// each fee fills; adding or moving a fee means keeping this list in step with that
	// constructor. Each null fee passes through as null via the safe call, so an empty payload
	// gives an entity of all nulls.
	override fun toEntity(): FeesEntity = FeesEntity(

			plan?.toEntity(),

			atmCashTopUpsSofort?.toEntity(),

			atm?.toEntity(),

			atmSofort?.toEntity(),

			fxAtmWithdrawals?.toEntity(),

			cashTopUps?.toEntity(),

			payPoint?.toEntity(),

			postOffice?.toEntity(),

			cardTopUp?.toEntity(),
			cardTopUpEEA?.toEntity(),
			cardTopUpNonEEA?.toEntity(),
			sofort?.toEntity(),
			fxSpending?.toEntity(),
			fxTransfer?.toEntity(),

			fxQuaritecToQuaritec?.toEntity(),

			cardDelivery?.toEntity(),

			replacementCardDelivery?.toEntity(),

			additionalCardDelivery?.toEntity(),

			firstCardOrderFreePrice?.toEntity(),

			paysafe?.toEntity(),

			incomingFx?.toEntity(),

			bankTransfer?.toEntity(),

			bankTransferDeposit?.toEntity(),

			additionalVirtualCard?.toEntity(),

			replacementVirtualCard?.toEntity(),

			virtualCard?.toEntity(),

			rewardEnhancedCashbackMonthly?.toEntity(),

			)

}
