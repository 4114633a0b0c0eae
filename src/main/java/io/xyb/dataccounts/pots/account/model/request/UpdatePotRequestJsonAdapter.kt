/*
 * Converts UpdatePotRequest to and from JSON with Moshi, in the same shape as the create-request
 * adapter but with account_number in place of currency. fromJson collects keys in any order and
 * fails on a null or absent account_name or account_number. It assigns quaritec_reference after
 * construction only when that key was present. toJson always writes all five keys in a fixed order
 * and throws on a null value.
 */
package io.xyb.dataccounts.pots.account.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class UpdatePotRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePotRequest>() {
    /**
     * selectName indices follow this order: 0 for account_name, 1 for account_number, 2 for
     * round_up, 3 for goal and 4 for quaritec_reference.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_name", "account_number",
        "round_up", "goal", "quaritec_reference"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountName")

    private val nullableRoundupRequestAdapter: JsonAdapter<RoundupRequest?> = moshi.adapter(
            RoundupRequest::class.java, emptySet(), "roundUp")
    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> = moshi.adapter(
            MonetaryAmount::class.java, emptySet(), "goal")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): UpdatePotRequest {
        var accountName: String? = null
        var roundUp: RoundupRequest? = null
        var goal: MonetaryAmount? = null
        var quaritecReference: String? = null
        // Separates an explicit JSON null from an absent key, so that only a present key
        // overwrites the inherited quaritecReference.
        var quaritecReference_isSet = false
        var accountNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws immediately rather than waiting for the
                    // missing-property check after the loop.
                    accountName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountName",
                        "account_name", reader)
                }
                1 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                        "account_number", reader)
                }
                2 -> {
                    roundUp = nullableRoundupRequestAdapter.fromJson(reader)
                }
                3 -> {
                    goal = nullableMonetaryAmountAdapter.fromJson(reader)
                }
                4 -> {
                    // Unlike the required fields, a null here is accepted and still counts as set.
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
        // For example, {"account_name":"Trip"} arrives here with accountNumber still null and
        // throws a missing-property error for account_number.
        var result = UpdatePotRequest(
            accountName = accountName ?: throw Util.missingProperty("accountName", "account_name", reader),
            accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
            roundUp = roundUp,
            goal = goal
        )

        // This is assigned after construction because quaritecReference is a mutable property of
        // Request rather than a constructor parameter.
        if (quaritecReference_isSet) { result.quaritecReference = quaritecReference }

        return result
    }

    /**
     * Nullable fields are still written by name, and the writer's serializeNulls setting decides
     * whether their null values appear.
     */
    override fun toJson(writer: JsonWriter, value_: UpdatePotRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_name")
        stringAdapter.toJson(writer, value_.accountName)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("round_up")
        nullableRoundupRequestAdapter.toJson(writer, value_.roundUp)
        writer.name("goal")
        nullableMonetaryAmountAdapter.toJson(writer, value_.goal)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 38 equals 21 prefix characters, 16 for the class name and one closing
        // parenthesis.
        return StringBuilder(38).apply {
            append("GeneratedJsonAdapter(").append("UpdatePotRequest").append(')')
        }.toString()
    }
}
