/*
 * Reads and writes CloseAccountAccount JSON by hand with Moshi. fromJson matches each key against
 * a fixed option table, holds each field in a local, and builds the object only after the closing
 * brace. toJson writes the three keys in that same order. The delegate adapters are resolved once,
 * from the supplied Moshi, when the adapter is built.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloseAccountAccountJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<CloseAccountAccount>() {

    /**
     * selectName returns the index in this list, so the order here must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("currency", "contact_account_id", "donate_funds")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "currency")

    private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "contactAccountId")

    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "donateFunds")

    override fun fromJson(reader: JsonReader): CloseAccountAccount {
        reader.beginObject()
        var currency: String? = null
        var contactAccountId: Long? = null
        var donateFunds: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A currency key that is present but null fails here with unexpectedNull, which is
                // a different error from the missing-key one raised after the loop.
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency", "currency", reader
                )
                1 -> contactAccountId = nullableLongAdapter.fromJson(reader)
                2 -> donateFunds = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1, and both the name and the value are consumed so the
                    // reader stays aligned; for example, an extra "id": 5 is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CloseAccountAccount(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            contactAccountId = contactAccountId,
            donateFunds = donateFunds
        )
    }

    override fun toJson(writer: JsonWriter, value: CloseAccountAccount?) {
        // A null value is rejected rather than written as JSON null.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("contact_account_id")
        nullableLongAdapter.toJson(writer, value.contactAccountId)
        writer.name("donate_funds")
        nullableBooleanAdapter.toJson(writer, value.donateFunds)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CloseAccountAccount")
        append(')')
    }
}
