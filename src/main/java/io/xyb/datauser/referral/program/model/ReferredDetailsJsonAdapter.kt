/*
 * Reads and writes ReferredDetails as a JSON object whose bonus fields are delegated to nested
 * adapters. Those adapters are looked up from the supplied Moshi instance once at construction, so
 * bonus parsing follows whatever adapter that instance holds for ReferredDetailsBonus. fromJson
 * collects the three values in one pass and builds the data class; toJson writes them back under
 * the same keys.
 */
package io.xyb.datauser.referral.program.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReferredDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferredDetails>() {
    /**
     * Position in this list is the index selectName returns and must line up with the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("referral_scheme_type", "received_bonuses", "next_bonus")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "referralSchemeType")

    /**
     * Built from a parameterized List of ReferredDetailsBonus so every array element is decoded by
     * the bonus adapter.
     */
    private val nullableListOfNullableReferredDetailsBonusAdapter:
            JsonAdapter<List<ReferredDetailsBonus?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ReferredDetailsBonus::class.java), emptySet(), "receivedBonuses")

    private val nullableReferredDetailsBonusAdapter: JsonAdapter<ReferredDetailsBonus?> =
        moshi.adapter(ReferredDetailsBonus::class.java, emptySet(), "nextBonus")

    override fun fromJson(reader: JsonReader): ReferredDetails {
        reader.beginObject()
        var referralSchemeType: String? = null
        var receivedBonuses: List<ReferredDetailsBonus?>? = null
        var nextBonus: ReferredDetailsBonus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> referralSchemeType = nullableStringAdapter.fromJson(reader)
                // A missing received_bonuses key leaves this null, which ReferredDetails.toEntity
                // later turns into an empty list.
                1 -> receivedBonuses = nullableListOfNullableReferredDetailsBonusAdapter.fromJson(reader)
                2 -> nextBonus = nullableReferredDetailsBonusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReferredDetails(
            referralSchemeType = referralSchemeType,
            receivedBonuses = receivedBonuses,
            nextBonus = nextBonus
        )
    }

    override fun toJson(writer: JsonWriter, value: ReferredDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referral_scheme_type")
        nullableStringAdapter.toJson(writer, value.referralSchemeType)
        writer.name("received_bonuses")
        nullableListOfNullableReferredDetailsBonusAdapter.toJson(writer, value.receivedBonuses)
        writer.name("next_bonus")
        nullableReferredDetailsBonusAdapter.toJson(writer, value.nextBonus)
        writer.endObject()
    }

    /**
     * 37 is the length of GeneratedJsonAdapter(ReferredDetails): 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReferredDetails")
        append(')')
    }
}
