/*
 * Reads and writes ReferredDetailsBonus as a JSON object with four snake_case keys. fromJson walks
 * the object once, sends each recognised key to a shared String or Int adapter and skips the rest,
 * then builds the data class from the collected values. toJson writes the same four names back in
 * a fixed order, so both directions use identical keys.
 */
package io.xyb.datauser.referral.program.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferredDetailsBonusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferredDetailsBonus>() {

    /**
     * Indices in this list are what selectName returns, so the numbered when branches in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "currency", "amount", "required_second_bonus_spend_sum")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "referralSchemeType")

    /**
     * Serves both amount and required_second_bonus_spend_sum; a number that is not a whole int
     * makes reading throw instead of truncating.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): ReferredDetailsBonus {
        reader.beginObject()
        var referralSchemeType: String? = null
        var currency: String? = null
        var amount: Int? = null
        var requiredSecondBonusSpendSum: Int? = null
        // Keys missing from the input leave their variable null; a repeated key is read again and
        // overwrites, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> referralSchemeType = nullableStringAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> amount = nullableIntAdapter.fromJson(reader)
                3 -> requiredSecondBonusSpendSum = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReferredDetailsBonus(
            referralSchemeType = referralSchemeType,
            currency = currency,
            amount = amount,
            requiredSecondBonusSpendSum = requiredSecondBonusSpendSum
        )
    }

    override fun toJson(writer: JsonWriter, value: ReferredDetailsBonus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.referralSchemeType)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("amount")
        nullableIntAdapter.toJson(writer, value.amount)
        writer.name("required_second_bonus_spend_sum")
        nullableIntAdapter.toJson(writer, value.requiredSecondBonusSpendSum)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of the result GeneratedJsonAdapter(ReferredDetailsBonus): 21
     * + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ReferredDetailsBonus")
        append(')')
    }
}
