/*
 * Converts ReferralOnboardingCodesEnabledResponse to and from JSON with Moshi. It maps the
 * snake_case keys to the two constructor fields and to the mutable message and status properties.
 * fromJson reads keys in any order through the options table and hands each value to a per-type
 * adapter, which is built once from the Moshi instance. It then constructs the object and assigns
 * message and status afterward. toJson writes all four keys in a fixed order, and since no key is
 * required, an empty JSON object yields a response whose values are all null.
 */
package io.xyb.datauser.referral.program.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReferralOnboardingCodesEnabledResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralOnboardingCodesEnabledResponse>() {


    override fun fromJson(reader: JsonReader): ReferralOnboardingCodesEnabledResponse? = reader.run {
        var allEnabled: Boolean? = null
        var whitelistedCodes: List<String>? = null

        // The Seen flags record whether the key appeared at all, so an absent key leaves the
        // property's own default in place while an explicit JSON null still overwrites it.
        var _messageSeen = false
        var _message: Int? = null

        var _statusSeen = false
        var _status: String? = null

        beginObject()
        while (hasNext()) {
            // selectName returns the index of the matched name in options, so 0 to 3 follow the
            // order given there, and -1 means a key not in the list.
            when (selectName(options)) {
                0 -> {
                    allEnabled = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    whitelistedCodes = nullableListOfStringAdapter.fromJson(reader)
                }
                2 -> {
                    _message = nullableIntAdapter.fromJson(reader)
                    _messageSeen = true
                }
                3 -> {
                    _status = nullableStringAdapter.fromJson(reader)
                    _statusSeen = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()

        val result = ReferralOnboardingCodesEnabledResponse(
            allEnabled, whitelistedCodes
        )

        if (_messageSeen) {
            result.message = _message
        }

        if (_statusSeen) {
            result.status = _status
        }

        result
    }


    override fun toJson(writer: JsonWriter, value: ReferralOnboardingCodesEnabledResponse?): Unit = writer.run {
        if (value == null) {
            // Null input is rejected here; callers that need to write a null response wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        value.run {
            beginObject()

            name("all_enabled")
            nullableBooleanAdapter.toJson(writer, allEnabled)

            name("whitelisted_codes")
            nullableListOfStringAdapter.toJson(writer, whitelistedCodes)

            name("message")
            nullableIntAdapter.toJson(writer, message)

            name("status")
            nullableStringAdapter.toJson(writer, status)

            endObject()
        }
    }

    /**
     * Each name's position in this list is the branch number used in fromJson, so reordering it
     * means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("all_enabled", "whitelisted_codes", "message", "status")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "allEnabled"
    )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, String::class.java
        ), emptySet(), "whitelistedCodes"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "message"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "status"
    )


    override fun toString(): String {
        return "GeneratedJsonAdapter(ReferralOnboardingCodesEnabledResponse)"
    }
}
