/*
 * Converts CloseAccountRequest to and from JSON for Moshi. fromJson collects the two required
 * lists and an optional reference string, then builds the request from the lists alone. The
 * reference is not a constructor parameter, so it is assigned as a property afterwards. mask0
 * records whether the reference key appeared, so an absent key leaves the property untouched
 * rather than overwriting it with null.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CloseAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloseAccountRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reasons", "accounts",
            "quaritec_reference")

    /**
     * Built from a parameterized List type, so the element adapter for CloseAccountReason comes
     * from the same Moshi instance.
     */
    private val listOfNullableCloseAccountReasonAdapter:
            JsonAdapter<List<CloseAccountReason?>> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java,
            CloseAccountReason::class.java), emptySet(), "reasons")

    private val listOfCloseAccountAccountAdapter: JsonAdapter<List<CloseAccountAccount>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            CloseAccountAccount::class.java), emptySet(), "accounts")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): CloseAccountRequest {
        var reasons: List<CloseAccountReason?>? = null
        var accounts: List<CloseAccountAccount>? = null
        var quaritecReference: String? = null
        // Zero means the reference key was not seen; any nonzero value marks it as present.
        var mask0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reasons = listOfNullableCloseAccountReasonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reasons", "reasons", reader)
                1 -> accounts = listOfCloseAccountAccountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accounts", "accounts", reader)
                2 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    // (1 shl 2).inv() is 0xfffffffb, so OR-ing it always yields a nonzero mask,
                    // even when the value read is null.
                    mask0 = mask0 or (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = CloseAccountRequest(
                reasons = reasons ?: throw Util.missingProperty("reasons", "reasons", reader),
                accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", reader)
                )

        // Assigning only on presence keeps whatever value the constructed object already holds
        // when the key is missing; an explicit null in the input still overwrites it.
        return result.also {
            if (mask0 != 0) {
                result.quaritecReference = quaritecReference
            }
        }
    }

    /**
     * All three keys are always written, with the reference going through the nullable adapter so
     * that a null value is accepted.
     */
    override fun toJson(writer: JsonWriter, value: CloseAccountRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reasons")
        listOfNullableCloseAccountReasonAdapter.toJson(writer, value.reasons)

        writer.name("accounts")
        listOfCloseAccountAccountAdapter.toJson(writer, value.accounts)

        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CloseAccountRequest"})"
    }
}
