/*
 * Reads and writes RestrictedProfileChangeResponse as a JSON object with three snake_case keys.
 * fromJson walks the object once, sends each recognised key to a nullable string or integer
 * adapter, and discards any other key along with its value; keys that never appear leave their
 * field null. toJson emits all three keys in a fixed order.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RestrictedProfileChangeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestrictedProfileChangeResponse>() {
    /**
     * The order of these names fixes the indices 0 to 2 that selectName returns in fromJson, so
     * reordering them means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "reason_of_restriction",
            "restriction_period_days")

    /**
     * Shared by reason and reason_of_restriction.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "reason")

    /**
     * Uses the boxed Integer type so that a JSON null maps to a null Int instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "restrictionPeriodDays")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RestrictedProfileChangeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RestrictedProfileChangeResponse {
        var reason: String? = null
        var reasonOfRestriction: String? = null
        var restrictionPeriodDays: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again, and its later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> reason = this.nullableStringAdapter.fromJson(reader)
                1 -> reasonOfRestriction = this.nullableStringAdapter.fromJson(reader)
                2 -> restrictionPeriodDays = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RestrictedProfileChangeResponse(
                reason = reason,
                reasonOfRestriction = reasonOfRestriction,
                restrictionPeriodDays = restrictionPeriodDays
        )
    }

    override fun toJson(writer: JsonWriter, value_: RestrictedProfileChangeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        this.nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("reason_of_restriction")
        this.nullableStringAdapter.toJson(writer, value_.reasonOfRestriction)
        writer.name("restriction_period_days")
        this.nullableIntAdapter.toJson(writer, value_.restrictionPeriodDays)
        writer.endObject()
    }
}
