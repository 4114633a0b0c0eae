/*
 * Reads and writes DepositConsentResponse as JSON with Moshi. fromJson walks the object once and
 * dispatches each key by its index in options. It then builds the response from consent_status and
 * sets the inherited message and status only when those keys appeared. toJson writes the three
 * keys in a fixed order.
 */
package io.xyb.databanking.deposits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * JsonAdapter for [DepositConsentResponse]
 * ```
 */
class DepositConsentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DepositConsentResponse>() {
    /**
     * The key order here fixes the indexes that selectName returns in fromJson: 0 is
     * consent_status, 1 is message and 2 is status. Reordering the keys means the when branches
     * must change too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consent_status", "message", "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "consentStatus"
        )
    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null,
     * unlike the primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("DepositConsentResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DepositConsentResponse {
        var consentStatus: String? = null
        var nullableInt: Int? = null
        var status: String? = null

        // These flags record whether message or status appeared at all. An absent key leaves the
        // value the object had after construction, while an explicit null still overwrites it.
        var nullableIntIsSet = false
        var statusIsSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // consent_status needs no flag, because an absent key simply leaves it null, which
                // toEntity later maps to UNKNOWN.
                0 -> consentStatus = nullableStringAdapter.fromJson(reader)
                1 -> {
                    nullableInt = nullableIntAdapter.fromJson(reader)
                    nullableIntIsSet = true
                }

                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusIsSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, including any nested object or array, or the
                    // next selectName would read it as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DepositConsentResponse(
            consentStatus = consentStatus
        ).apply {
            if (nullableIntIsSet) {
                message = nullableInt
            }
            if (statusIsSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DepositConsentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent_status")
        nullableStringAdapter.toJson(writer, value.consentStatus)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
