/*
 * Reads and writes DeleteBudgetRequest with Moshi. It handles the two constructor fields plus a
 * quaritecReference property that lies outside the constructor and is assigned after construction.
 * fromJson records whether that key appeared at all. An absent key then leaves the object's own
 * value in place, while an explicit null overwrites it.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteBudgetRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteBudgetRequest>() {
    /**
     * quaritec_reference is the third option, index 2, and the third branch in fromJson matches it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("account_number", "period", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    /**
     * Typed as nullable so a null reference can be both read and written through it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): DeleteBudgetRequest {
        var accountNumber: String? = null
        var period: String? = null
        var quaritecReference: String? = null
        // Tells an absent key apart from one sent as null: both leave the local null, but only the
        // second should reach the object.
        var quaritecReferenceSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "accountNumber",
                            "account_number",
                            reader
                        )

                1 -> period = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "period",
                    "period",
                    reader
                )

                2 -> {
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
        // Required fields that never appeared are still null and throw missingProperty here.
        return DeleteBudgetRequest(
            accountNumber = accountNumber ?: throw Util.missingProperty(
                "accountNumber",
                "account_number",
                reader
            ),
            period = period ?: throw Util.missingProperty("period", "period", reader)
        ).also {
            // Assigned only when its key was read, so input holding just account_number and period
            // keeps whatever value Request starts with.
            if (quaritecReferenceSet) {
                it.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteBudgetRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("period")
        stringAdapter.toJson(writer, value.period)
        writer.name("quaritec_reference")
        // The reference is written even when null, and whether the key then appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeleteBudgetRequest").append(')')
    }
}
