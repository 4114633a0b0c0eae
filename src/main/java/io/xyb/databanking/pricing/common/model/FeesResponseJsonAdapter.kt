/*
 * Converts a fee-schedule JSON object, keyed by upper-case category names, to and from a
 * FeesResponse in which every field is an optional FeeResponse. Reading matches each key by its
 * index in a prebuilt options table, hands the value to one shared FeeResponse adapter, and skips
 * keys it does not know. Writing emits every category in the same fixed order as that table. Both
 * directions depend on four things staying aligned: the options index order, the when branches,
 * the local variables and the FeesResponse constructor's argument order.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeesResponse>() {
    /**
     * Each name's position here is the index that selectName returns, so entries 0 to 26 must line
     * up with the when branches in fromJson. Inserting a name in the middle shifts every later
     * branch onto the wrong field, and appending one needs a new branch plus a new write in
     * toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PLAN",
            "ATMS_CASHTOPUPS_SOFORT", "ATM", "ATMS_SOFORT", "FX_ATM", "CASH_TOPUPS",
            "PAYPOINT", "POSTOFFICE", "CARD_TOPUPS", "CARD_TOPUP_EEA", "CARD_TOPUP_NON_EEA",
            "SOFORT", "FX_SPENDING", "FX_TRANSFER", "FX_M2M", "CARD_DELIVERY",
            "REPLACEMENT_CARD_DELIVERY", "ADDITIONAL_CARD_DELIVERY", "FIRST_CARD_ORDER_FREE_PRICE",
            "PAYSAFE", "TCC_COLLECTIONS", "BANK_TRANSFER", "BANK_TRANSFER_DEPOSIT",
            "ADDITIONAL_VIRTUAL_CARD_ISSUED", "REPLACEMENT_VIRTUAL_CARD_ISSUED", "VIRTUAL_CARD_ISSUED",
            "REWARD_ENHANCED_CASHBACK_MTHLY")

    /**
     * One adapter serves all 27 categories because each value has the same FeeResponse? type. The
     * "plan" argument does not limit which keys it reads.
     */
    private val nullableFeeResponseAdapter: JsonAdapter<FeeResponse?> = moshi.adapter(FeeResponse::class.java, emptySet(), "plan")

    /**
     * Reads one object into nullable locals. A key that is absent or holds JSON null leaves its
     * local null, so no category is required. A repeated key overwrites the earlier value, so the
     * last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): FeesResponse {
        reader.beginObject()
        var plan: FeeResponse? = null
        var atmCashTopUpsSofort: FeeResponse? = null
        var atm: FeeResponse? = null
        var atmSofort: FeeResponse? = null
        var fxAtmWithdrawals: FeeResponse? = null
        var cashTopUps: FeeResponse? = null
        var payPoint: FeeResponse? = null
        var postOffice: FeeResponse? = null
        var cardTopUp: FeeResponse? = null
        var cardTopUpEEA: FeeResponse? = null
        var cardTopUpNonEEA: FeeResponse? = null
        var sofort: FeeResponse? = null
        var fxSpending: FeeResponse? = null
        var fxTransfer: FeeResponse? = null
        var fxQuaritecToQuaritec: FeeResponse? = null
        var cardDelivery: FeeResponse? = null
        var replacementCardDelivery: FeeResponse? = null
        var additionalCardDelivery: FeeResponse? = null
        var firstCardOrderedFree: FeeResponse? = null
        var paysafe: FeeResponse? = null
        var incomingFx: FeeResponse? = null
        var bankTransfer: FeeResponse? = null
        var bankTransferDeposit: FeeResponse? = null
        var additionalVirtualCard: FeeResponse? = null
        var replacementVirtualCard: FeeResponse? = null
        var virtualCard: FeeResponse? = null
        var rewardEnhancedCashbackMonthly: FeeResponse? = null

        // Keys may arrive in any order, because each is dispatched by name rather than position.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1 because the name is not in options. skipName and then
                    // skipValue discard the pair, including any nested object or array, so fields
                    // this adapter does not model do not abort parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: the key "ATM" sits at index 2 of options, so it reaches branch 2 and
                // sets atm, while "PLAN" at index 0 sets plan.
                0 -> plan = this.nullableFeeResponseAdapter.fromJson(reader)
                1 -> atmCashTopUpsSofort = this.nullableFeeResponseAdapter.fromJson(reader)
                2 -> atm = this.nullableFeeResponseAdapter.fromJson(reader)
                3 -> atmSofort = this.nullableFeeResponseAdapter.fromJson(reader)
                4 -> fxAtmWithdrawals = this.nullableFeeResponseAdapter.fromJson(reader)
                5 -> cashTopUps = this.nullableFeeResponseAdapter.fromJson(reader)
                6 -> payPoint = this.nullableFeeResponseAdapter.fromJson(reader)
                7 -> postOffice = this.nullableFeeResponseAdapter.fromJson(reader)
                8 -> cardTopUp = this.nullableFeeResponseAdapter.fromJson(reader)
                9 -> cardTopUpEEA = this.nullableFeeResponseAdapter.fromJson(reader)
                10 -> cardTopUpNonEEA = this.nullableFeeResponseAdapter.fromJson(reader)
                11 -> sofort = this.nullableFeeResponseAdapter.fromJson(reader)
                12 -> fxSpending = this.nullableFeeResponseAdapter.fromJson(reader)
                13 -> fxTransfer = this.nullableFeeResponseAdapter.fromJson(reader)
                // Index 14 is "FX_M2M". The local names do not always echo their keys, so trace a
                // field through the options list rather than by its name.
                14 -> fxQuaritecToQuaritec = this.nullableFeeResponseAdapter.fromJson(reader)
                15 -> cardDelivery = this.nullableFeeResponseAdapter.fromJson(reader)
                16 -> replacementCardDelivery = this.nullableFeeResponseAdapter.fromJson(reader)
                17 -> additionalCardDelivery = this.nullableFeeResponseAdapter.fromJson(reader)
                18 -> firstCardOrderedFree = this.nullableFeeResponseAdapter.fromJson(reader)
                19 -> paysafe = this.nullableFeeResponseAdapter.fromJson(reader)
                // Index 20 is "TCC_COLLECTIONS", which fills incomingFx, and toJson writes the
                // same key back from incomingFx.
                20 -> incomingFx = this.nullableFeeResponseAdapter.fromJson(reader)
                21 -> bankTransfer = this.nullableFeeResponseAdapter.fromJson(reader)
                22 -> bankTransferDeposit = this.nullableFeeResponseAdapter.fromJson(reader)
                23 -> additionalVirtualCard = this.nullableFeeResponseAdapter.fromJson(reader)
                24 -> replacementVirtualCard = this.nullableFeeResponseAdapter.fromJson(reader)
                25 -> virtualCard = this.nullableFeeResponseAdapter.fromJson(reader)
                26 -> rewardEnhancedCashbackMonthly = this.nullableFeeResponseAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace once hasNext reports no more names. It must follow the loop,
        // or the reader is left inside the object.
        reader.endObject()

        // Arguments are positional, so their order must match the FeesResponse constructor's
        // parameters. A swap still compiles, since every parameter has the same type, and would
        // silently move fees between categories.
        return FeesResponse(
                plan,
                atmCashTopUpsSofort,
                atm,
                atmSofort,
                fxAtmWithdrawals,
                cashTopUps,
                payPoint,
                postOffice,
                cardTopUp,
                cardTopUpEEA,
                cardTopUpNonEEA,
                sofort,
                fxSpending,
                fxTransfer,
                fxQuaritecToQuaritec,
                cardDelivery,
                replacementCardDelivery,
                additionalCardDelivery,
                firstCardOrderedFree,
                paysafe,
                incomingFx,
                bankTransfer,
                bankTransferDeposit,
                additionalVirtualCard,
                replacementVirtualCard,
                virtualCard,
                rewardEnhancedCashbackMonthly
        )
    }

    /**
     * A null root throws before beginObject, so nothing is written for it.
     */
    override fun toJson(writer: JsonWriter, value_: FeesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Names are written as the same literals, in the same order as options, so output from
        // here read back by fromJson reaches the same branch for each key.
        writer.name("PLAN")
        // A null field goes through the shared adapter as JSON null. Whether the name appears in
        // the output then depends on the writer's null-serialization setting.
        this.nullableFeeResponseAdapter.toJson(writer, value_.plan)

        writer.name("ATMS_CASHTOPUPS_SOFORT")
        this.nullableFeeResponseAdapter.toJson(writer, value_.atmCashTopUpsSofort)

        writer.name("ATM")
        this.nullableFeeResponseAdapter.toJson(writer, value_.atm)

        writer.name("ATMS_SOFORT")
        this.nullableFeeResponseAdapter.toJson(writer, value_.atmSofort)

        writer.name("FX_ATM")
        this.nullableFeeResponseAdapter.toJson(writer, value_.fxAtmWithdrawals)

        writer.name("CASH_TOPUPS")
        this.nullableFeeResponseAdapter.toJson(writer, value_.cashTopUps)

        writer.name("PAYPOINT")
        this.nullableFeeResponseAdapter.toJson(writer, value_.payPoint)

        writer.name("POSTOFFICE")
        this.nullableFeeResponseAdapter.toJson(writer, value_.postOffice)

        writer.name("CARD_TOPUPS")
        this.nullableFeeResponseAdapter.toJson(writer, value_.cardTopUp)

        writer.name("CARD_TOPUP_EEA")
        this.nullableFeeResponseAdapter.toJson(writer, value_.cardTopUpEEA)

        writer.name("CARD_TOPUP_NON_EEA")
        this.nullableFeeResponseAdapter.toJson(writer, value_.cardTopUpNonEEA)

        writer.name("SOFORT")
        this.nullableFeeResponseAdapter.toJson(writer, value_.sofort)

        writer.name("FX_SPENDING")
        this.nullableFeeResponseAdapter.toJson(writer, value_.fxSpending)

        writer.name("FX_TRANSFER")
        this.nullableFeeResponseAdapter.toJson(writer, value_.fxTransfer)

        writer.name("FX_M2M")
        this.nullableFeeResponseAdapter.toJson(writer, value_.fxQuaritecToQuaritec)

        writer.name("CARD_DELIVERY")
        this.nullableFeeResponseAdapter.toJson(writer, value_.cardDelivery)

        writer.name("REPLACEMENT_CARD_DELIVERY")
        this.nullableFeeResponseAdapter.toJson(writer, value_.replacementCardDelivery)

        writer.name("ADDITIONAL_CARD_DELIVERY")
        this.nullableFeeResponseAdapter.toJson(writer, value_.additionalCardDelivery)

        // The JSON key is "FIRST_CARD_ORDER_FREE_PRICE", the same literal as index 18 in options.
        writer.name("FIRST_CARD_ORDER_FREE_PRICE")
        this.nullableFeeResponseAdapter.toJson(writer, value_.firstCardOrderFreePrice)

        writer.name("PAYSAFE")
        this.nullableFeeResponseAdapter.toJson(writer, value_.paysafe)

        writer.name("TCC_COLLECTIONS")
        this.nullableFeeResponseAdapter.toJson(writer, value_.incomingFx)

        writer.name("BANK_TRANSFER")
        this.nullableFeeResponseAdapter.toJson(writer, value_.bankTransfer)

        writer.name("BANK_TRANSFER_DEPOSIT")
        this.nullableFeeResponseAdapter.toJson(writer, value_.bankTransferDeposit)

        writer.name("ADDITIONAL_VIRTUAL_CARD_ISSUED")
        this.nullableFeeResponseAdapter.toJson(writer, value_.additionalVirtualCard)

        writer.name("REPLACEMENT_VIRTUAL_CARD_ISSUED")
        this.nullableFeeResponseAdapter.toJson(writer, value_.replacementVirtualCard)

        writer.name("VIRTUAL_CARD_ISSUED")
        this.nullableFeeResponseAdapter.toJson(writer, value_.virtualCard)

        writer.name("REWARD_ENHANCED_CASHBACK_MTHLY")
        this.nullableFeeResponseAdapter.toJson(writer, value_.rewardEnhancedCashbackMonthly)

        // Closes the object opened above; every beginObject needs this matching call to keep the
        // writer's nesting balanced.
        writer.endObject()
    }

    /**
     * Returns a label for logs and debugging. The capacity of 34 is exactly the text's length:
     * "GeneratedJsonAdapter(" is 21 characters, "FeesResponse" is 12 and ")" is 1.
     */
    override fun toString(): String {
        return buildString(capacity = 34) {
            append("GeneratedJsonAdapter(")
            append("FeesResponse")
            append(')')
        }
    }
}
