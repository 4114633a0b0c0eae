/*
 * Converts AddressVerificationResponse to and from JSON, with all three keys optional. fromJson
 * leaves a key that is absent or null as null and never throws over a missing one. It skips
 * unknown keys and passes whatever it read straight to the constructor; defaults come in later, in
 * toEntity. toJson always writes all three keys in fixed order.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddressVerificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressVerificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "days_remaining",
        "address_to_verify",
        "available_methods"
    )

    /**
     * javaObjectType gives the boxed Integer, so the adapter can decode a JSON null into a null
     * Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "daysRemaining"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "addressToVerify"
    )

    /**
     * newParameterizedType builds List<AvailableMethodResponse>, so each element goes through
     * Moshi's adapter for AvailableMethodResponse.
     */
    private val nullableListOfAvailableMethodResponseAdapter:
            JsonAdapter<List<AvailableMethodResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
                AvailableMethodResponse::class.java),
        emptySet(),
        "availableMethods"
    )

    /**
     * The capacity is exact: 21 + 27 + 1 = 49 characters.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("AddressVerificationResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AddressVerificationResponse {
        // No missing-property checks follow the loop, because every field of the response type
        // accepts null.
        var daysRemaining: Int? = null
        var addressToVerify: String? = null
        var availableMethods: List<AvailableMethodResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, each read overwrites the last, so the final occurrence wins.
                0 -> daysRemaining = nullableIntAdapter.fromJson(reader)
                1 -> addressToVerify = nullableStringAdapter.fromJson(reader)
                2 -> availableMethods = nullableListOfAvailableMethodResponseAdapter
                    .fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys reach the constructor as null.
        return AddressVerificationResponse(
            daysRemaining = daysRemaining,
            addressToVerify = addressToVerify,
            availableMethods = availableMethods
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressVerificationResponse?) {
        // A null value is rejected rather than written; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key name is written before its value, so whether a null value shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.name("days_remaining")
        nullableIntAdapter.toJson(writer, value_.daysRemaining)
        writer.name("address_to_verify")
        nullableStringAdapter.toJson(writer, value_.addressToVerify)
        writer.name("available_methods")
        nullableListOfAvailableMethodResponseAdapter.toJson(writer, value_.availableMethods)
        writer.endObject()
    }
}
