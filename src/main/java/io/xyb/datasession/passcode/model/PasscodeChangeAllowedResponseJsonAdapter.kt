/*
 * Converts PasscodeChangeAllowedResponse to and from JSON. fromJson reads block_expires through a
 * Date adapter into the constructor. It then assigns the inherited message and status properties
 * only if their keys appeared, and it skips unknown keys. toJson writes all three keys every time,
 * including nulls.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

class PasscodeChangeAllowedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PasscodeChangeAllowedResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("block_expires", "message",
        "status")

    /**
     * Resolved from the Moshi instance passed in, which must supply an adapter for Date. The wire
     * format of block_expires is whatever that adapter defines.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter<Date?>(Date::class.java, emptySet(), "blockExpires")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PasscodeChangeAllowedResponse {
        var blockExpires: Date? = null
        // The presence flags stop an absent key from overwriting the property's initial value with
        // null.
        var shouldInitmessage: Boolean = false
        var messageField: Int? = null
        var shouldInitstatus: Boolean = false
        var statusField: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A missing block_expires leaves null, which the constructor accepts because
                    // the parameter is nullable.
                    blockExpires = nullableDateAdapter.fromJson(reader)
                }
                1 -> {
                    shouldInitmessage = true
                    messageField = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    shouldInitstatus = true
                    statusField = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PasscodeChangeAllowedResponse(
            blockExpires = blockExpires
        ).apply {
            if (shouldInitmessage) {
                this.message = messageField
            }
            if (shouldInitstatus) {
                this.status = statusField
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PasscodeChangeAllowedResponse?) {
        // Throws instead of writing JSON null. Callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block_expires")
        nullableDateAdapter.toJson(writer, value.blockExpires)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 51 is 21 prefix characters, plus 29 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(").append("PasscodeChangeAllowedResponse").append(')') }

}
