/*
 * Reads and writes UpdatePot JSON with its six snake_case keys. fromJson keeps one nullable local
 * per property, fills whichever keys appear in any order, and builds UpdatePot only after
 * endObject. account_number, account_name, account_created and balance must be present and
 * non-null, while goal and round_up may be absent or null. toJson always writes all six keys in a
 * fixed order.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

class UpdatePotJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePot>() {

    /**
     * selectName returns a key's position in this list, so the branches 0 to 5 in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "account_number", "account_name", "account_created", "goal", "round_up", "balance")

    /**
     * One String adapter serves both account_number and account_name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountNumber")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> = moshi.adapter(MonetaryAmount::class.java,
            emptySet(), "goal")

    private val nullableRoundUpAdapter: JsonAdapter<RoundUp?> = moshi.adapter(RoundUp::class.java, emptySet(),
            "roundUp")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter(MonetaryAmount::class.java,
            emptySet(), "balance")

    /**
     * 31 is the exact length of "GeneratedJsonAdapter(UpdatePot)": 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UpdatePot").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdatePot {
        var accountNumber: String? = null
        var name: String? = null
        var date: Date? = null
        var goal: MonetaryAmount? = null
        var roundUp: RoundUp? = null
        var balance: MonetaryAmount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails at once, naming both the property and
                    // the JSON key, rather than later as a missing property.
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                            "account_number", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "account_name",
                            reader)
                }
                2 -> {
                    date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "account_created",
                            reader)
                }
                3 -> {
                    // There is no null check here, so an explicit null and an absent goal both
                    // leave goal as null.
                    goal = nullableMonetaryAmountAdapter.fromJson(reader)
                }
                4 -> {
                    roundUp = nullableRoundUpAdapter.fromJson(reader)
                }
                5 -> {
                    balance = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required value that is still null here means its key never appeared; for example, a
        // body without "balance" throws missingProperty for balance.
        return UpdatePot(
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "account_number",
                        reader),
                name = name ?: throw Util.missingProperty("name", "account_name", reader),
                date = date ?: throw Util.missingProperty("date", "account_created", reader),
                goal = goal,
                roundUp = roundUp,
                balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdatePot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("account_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("account_created")
        dateAdapter.toJson(writer, value_.date)
        writer.name("goal")
        // goal and round_up are named even when they are null, which leaves their output to the
        // nullable adapters.
        nullableMonetaryAmountAdapter.toJson(writer, value_.goal)
        writer.name("round_up")
        nullableRoundUpAdapter.toJson(writer, value_.roundUp)
        writer.name("balance")
        monetaryAmountAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }
}
