/*
 * Converts PotDetails to and from a JSON object with one numeric key, contact_account_id, using a
 * Long adapter from the supplied Moshi. Reading tolerates extra keys but fails on a null or absent
 * id; writing always emits the key.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PotDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PotDetails>() {

    private val options: JsonReader.Options = JsonReader.Options.of("contact_account_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "contactAccountId"
    )

    override fun fromJson(reader: JsonReader): PotDetails {
        var contactAccountId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for contact_account_id; any other key yields -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> contactAccountId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contactAccountId", "contact_account_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The id is required: an object like {"other":1} reaches this point with a null local and
        // throws missingProperty.
        return PotDetails(
            contactAccountId = contactAccountId
                ?: throw Util.missingProperty("contactAccountId", "contact_account_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PotDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact_account_id")
        longAdapter.toJson(writer, value_.contactAccountId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PotDetails)"
}
