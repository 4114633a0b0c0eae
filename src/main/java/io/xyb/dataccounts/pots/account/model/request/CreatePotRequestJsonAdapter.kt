/*
 * Converts CreatePotRequest to and from JSON with Moshi, handing each field to a child adapter
 * taken from the Moshi instance at construction. fromJson reads keys in any order, rejects a null
 * or absent account_name or currency, and copies quaritec_reference onto the built object only if
 * that key appeared. toJson writes all five keys in a fixed order and is not null-safe.
 */
package io.xyb.dataccounts.pots.account.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class CreatePotRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePotRequest>() {
    /**
     * The order of this list fixes the indices selectName returns below, so account_name is 0 and
     * quaritec_reference is 4. Reordering it without changing the when branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_name", "currency", "round_up",
        "goal", "quaritec_reference"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableRoundupRequestAdapter: JsonAdapter<RoundupRequest?> = moshi.adapter(RoundupRequest::class.java,
            emptySet(), "roundUp")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> = moshi.adapter(MonetaryAmount::class.java,
            emptySet(), "goal")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "quaritecReference")

    override fun fromJson(reader: JsonReader): CreatePotRequest {
        var name: String? = null
        var roundUp: RoundupRequest? = null
        var goal: MonetaryAmount? = null
        var quaritecReference: String? = null
        // Presence is tracked apart from the value because an explicit JSON null must still be
        // assigned, while an absent key must leave the property untouched.
        var quaritecReference_isSet = false
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws at once, naming both the Kotlin and JSON names. A
                    // repeated key simply overwrites the earlier value.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "account_name", reader)
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
                2 -> {
                    roundUp = nullableRoundupRequestAdapter.fromJson(reader)
                }
                3 -> {
                    goal = nullableMonetaryAmountAdapter.fromJson(reader)
                }
                4 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are only caught here, after the whole object is read. For example,
        // {"currency":"GBP"} fails with a missing account_name.
        var result = CreatePotRequest(
            name = name ?: throw Util.missingProperty("name", "account_name", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            roundUp = roundUp,
            goal = goal
        )
        // quaritecReference is a mutable property of Request rather than a constructor parameter, so
        // it can only be set after construction.
        if (quaritecReference_isSet) { result.quaritecReference = quaritecReference }

        return result
    }

    /**
     * Every key is written even when its value is null. The writer's serializeNulls setting
     * decides whether those null entries appear.
     */
    override fun toJson(writer: JsonWriter, value_: CreatePotRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("round_up")
        nullableRoundupRequestAdapter.toJson(writer, value_.roundUp)
        writer.name("goal")
        nullableMonetaryAmountAdapter.toJson(writer, value_.goal)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38).apply {
            append("GeneratedJsonAdapter(").append("CreatePotRequest").append(')')
        }.toString()
    }
}
