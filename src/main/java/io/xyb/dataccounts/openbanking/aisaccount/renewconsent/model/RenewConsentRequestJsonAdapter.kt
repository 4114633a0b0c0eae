/*
 * Converts RenewConsentRequest to and from a JSON object with session_id and an optional reference
 * key. Reading stores each recognised value in a local, skips unknown keys and builds the request.
 * It then assigns the reference afterwards, because that is a mutable property outside the
 * constructor. Writing always emits both keys in the same order.
 */
package io.xyb.dataccounts.openbanking.aisaccount.renewconsent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RenewConsentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RenewConsentRequest>() {
    /**
     * The order here must match the when branches in fromJson: selectName gives 0 or 1 for these
     * names and -1 for any unknown key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("session_id", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "quaritecReference")

    override fun fromJson(reader: JsonReader): RenewConsentRequest? {
        var sessionId: String? = null
        var quaritecReference: String? = null
        // Records whether the key appeared at all. An explicit JSON null still overwrites the
        // property, while an absent key leaves its existing value untouched.
        var quaritecReferenceSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null session_id fails here, so {"session_id":null} throws
                    // before reaching the constructor.
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "session_id", reader)
                }
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when session_id never appeared; for example, an empty object {} throws a
        // missing-property error.
        return RenewConsentRequest(sessionId ?: throw Util.missingProperty("sessionId", "session_id",
                reader)).apply {
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: RenewConsentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"RenewConsentRequest"})"
}
