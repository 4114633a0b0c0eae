/*
 * The customer's top-up cards and limits, as the top-up screens hand them on.
 */
package depositmodel

import io.xyb.databanking.deposits.depositinformation.model.DepositInformationResponse
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Serializable so screens can pass it along; its fields (Card, BigDecimal, Date, String, Int) are
 * all serializable too.
 */
data class NewDepositInformationResponseModel(
    val cards: List<Card>,
    val defaultCard: String?,
    val minDepositAmount: BigDecimal?,
    val maxDepositAmount: BigDecimal?,
    val dailyDepositLeft: BigDecimal?,
    val monthlyCardCountLeft: Int?,
    val nextAvailableDepositDate: Date?,
) : Serializable {
    /**
     * A card flattened for the screens: only the fee percentage is kept from its metadata.
     */
    data class Card(
        val id: String,
        val last4: String,
        val paymentMethod: String,
        val expiryMonth: Int,
        val expiryYear: Int,
        val feePercentage: String?,
    ) : Serializable

    /** The default card, else the first. */
    fun selectedCard(): Card? = cards.firstOrNull { it.id == defaultCard } ?: cards.firstOrNull()

    companion object {
        // A missing customer or card data gives an empty card list, and missing limits give nulls;
        // limit strings that do not parse as numbers, such as "12a", become null instead of
        // throwing.
        fun from(response: DepositInformationResponse) = NewDepositInformationResponseModel(
            cards = response.customer?.cardsData?.cardsData.orEmpty().map {
                // Copies each card's fields as they are; nothing is validated here.
                Card(it.id, it.last4, it.paymentMethod, it.expiryMonth, it.expiryYear, it.metadata.feePercentage)
            },
            defaultCard = response.customer?.defaultCard,
            minDepositAmount = response.depositLimits?.minDepositAmount?.toBigDecimalOrNull(),
            maxDepositAmount = response.depositLimits?.maxDepositAmount?.toBigDecimalOrNull(),
            dailyDepositLeft = response.depositLimits?.dailyDepositLeft?.toBigDecimalOrNull(),
            monthlyCardCountLeft = response.depositLimits?.monthlyCardCountLeft?.toIntOrNull(),
            nextAvailableDepositDate = response.depositLimits?.nextAvailableDepositDate,
        )
    }
}
