/*
 * Converts OBApproveConsentRequest to and from a JSON object with snake_case keys through Moshi.
 * The delegate adapters are fetched once from the Moshi instance at construction and reused on
 * every call. fromJson collects values into locals in whatever key order arrives, checks the two
 * required strings, builds the object through its constructor, and then assigns the reference only
 * if its key was present. toJson always writes all four keys in a fixed order.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.dataccounts.openbanking.aisaccount.createconsent.model.ConsentsAccountMap

class OBApproveConsentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OBApproveConsentRequest>() {
    /**
     * selectName returns a key's position in this list (session_id is 0, quaritec_reference is 3),
     * so the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id",
            "selected_account", "selected_account_map", "quaritec_reference")

    /**
     * Typed as nullable, but fromJson turns a null from it into an error for the two required
     * fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sessionId")

    private val nullableConsentsAccountMapAdapter: JsonAdapter<ConsentsAccountMap?> = moshi.adapter(ConsentsAccountMap::class.java,
            emptySet(), "accountMap")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun toString(): String = "GeneratedJsonAdapter(OBApproveConsentRequest)"

    override fun fromJson(reader: JsonReader): OBApproveConsentRequest {
        var sessionId: String? = null
        var selectedAccount: String? = null
        var accountMap: ConsentsAccountMap? = null
        var quaritecReference: String? = null
        // This flag separates an absent key from an explicit null: {"quaritec_reference": null}
        // assigns null, while omitting the key leaves the value the constructed object already
        // holds.
        var quaritecReference_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws a JsonDataException. A repeated key is read again,
                // and the last value wins.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "session_id", reader)
                1 -> selectedAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedAccount", "selected_account", reader)
                // A null value and a missing key both leave accountMap null, so no error is
                // raised.
                2 -> accountMap = nullableConsentsAccountMapAdapter.fromJson(reader)
                3 -> { quaritecReference = nullableStringAdapter.fromJson(reader); quaritecReference_set = true }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its whole value, even a nested object or array, are consumed,
                    // so unknown keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws here, after the whole object has been read,
        // naming both the Kotlin property and the JSON key.
        var result = OBApproveConsentRequest(
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                selectedAccount = selectedAccount ?: throw Util.missingProperty("selectedAccount", "selected_account", reader),
                accountMap = accountMap)
        // The reference is not a constructor parameter, so it can only be set on the finished
        // object.
        if (quaritecReference_set) result.quaritecReference = quaritecReference
        return result
    }

    override fun toJson(writer: JsonWriter, value_: OBApproveConsentRequest?) {
        if (value_ == null) {
            // Nulls are rejected so that wrapping the adapter with nullSafe() stays the only way
            // to write a null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("selected_account")
        stringAdapter.toJson(writer, value_.selectedAccount)
        writer.name("selected_account_map")
        // Under Moshi's default writer settings, a null map is dropped together with its name
        // rather than written as null.
        nullableConsentsAccountMapAdapter.toJson(writer, value_.accountMap)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
