/*
 * Reads and writes PricingTier as a flat JSON object of six string fields, all handled by one
 * shared String adapter. fromJson walks the keys in any order, stores each value in a local and
 * clears that key's bit in a mask. After the object closes, the mask decides between the plain
 * constructor and the cached defaults constructor, which keeps missing fields at their null
 * default. toJson writes the six keys back in the order of the options list.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PricingTierJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PricingTier>() {
    /**
     * Adding a field means extending this list, the when branches, the bit values and the
     * reflective constructor signature together, because the code ties them to one another by
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("atm_withdrawal_fee",
            "card_deposit_fee_minimum", "card_deposit_international_percentage",
            "card_deposit_percentage", "fx_fee_percentage", "monthly_fee_active_business_1")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "atmFreeWithdrawalFee")

    @Volatile
    private var constructorRef: Constructor<PricingTier>? = null

    override fun fromJson(reader: JsonReader): PricingTier {
        // Each bit that is still set marks a field absent from the JSON.
        var mask = -1
        // Locals start null and stay null for any key the JSON lacks; only the mask tells a
        // missing key apart from a key that was given.
        var atmFreeWithdrawalFee: String? = null
        var cardDepositFeeMinimum: String? = null
        var cardDepositInternationalPercentage: String? = null
        var cardDepositPercentage: String? = null
        var fxFeePercentage: String? = null
        var activeBusinessMonthlyFee: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that occurs twice is read twice, and the later value wins; its bit is simply
            // cleared again.
            when (reader.selectName(this.options)) {
                0 -> {
                    atmFreeWithdrawalFee = this.stringAdapter.fromJson(reader)
                    // A key given with a JSON null still clears its bit, so the field keeps
                    // whatever the String adapter returned instead of falling back to its default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    cardDepositFeeMinimum = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    cardDepositInternationalPercentage = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    cardDepositPercentage = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    fxFeePercentage = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    activeBusinessMonthlyFee = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes any nested object or array under an unknown key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object leaves mask at -1, so all six fields take their defaults; only when
        // every key is present is mask -64 and reflection avoided.
        if (mask == -64) {
            return PricingTier(
                    atmFreeWithdrawalFee = atmFreeWithdrawalFee,
                    cardDepositFeeMinimum = cardDepositFeeMinimum,
                    cardDepositInternationalPercentage = cardDepositInternationalPercentage,
                    cardDepositPercentage = cardDepositPercentage,
                    fxFeePercentage = fxFeePercentage,
                    activeBusinessMonthlyFee = activeBusinessMonthlyFee
            )
        }
        // Some fields were missing: use the defaults constructor so they keep their default values.
        val localConstructor: Constructor<PricingTier> = this.constructorRef
                ?: PricingTier::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Passing the mask and a null marker lets the defaults constructor put null in each field
        // whose bit is still set; for example, mask -2 keeps only atmFreeWithdrawalFee from the
        // JSON.
        return localConstructor.newInstance(
                atmFreeWithdrawalFee,
                cardDepositFeeMinimum,
                cardDepositInternationalPercentage,
                cardDepositPercentage,
                fxFeePercentage,
                activeBusinessMonthlyFee,
                mask,
                null
        )
    }

    /**
     * A missing PricingTier throws instead of being written as JSON null, while null fields are
     * still written under their keys, in whatever form the String adapter gives them.
     */
    override fun toJson(writer: JsonWriter, value: PricingTier?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("atm_withdrawal_fee")
        this.stringAdapter.toJson(writer, value.atmFreeWithdrawalFee)
        writer.name("card_deposit_fee_minimum")
        this.stringAdapter.toJson(writer, value.cardDepositFeeMinimum)
        writer.name("card_deposit_international_percentage")
        this.stringAdapter.toJson(writer, value.cardDepositInternationalPercentage)
        writer.name("card_deposit_percentage")
        this.stringAdapter.toJson(writer, value.cardDepositPercentage)
        writer.name("fx_fee_percentage")
        this.stringAdapter.toJson(writer, value.fxFeePercentage)
        writer.name("monthly_fee_active_business_1")
        this.stringAdapter.toJson(writer, value.activeBusinessMonthlyFee)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(PricingTier).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PricingTier").append(')')
    }
}
