/*
 * Converts OBPISCreditorAccount to and from a JSON object with the keys name and
 * account_reference, using delegate adapters resolved once from the given Moshi. Both fields are
 * optional. A missing key or a JSON null leaves the property null, so fromJson only fails on
 * malformed JSON or delegate errors.
 */
package io.xyb.dataccounts.openbanking.pispayments.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.dataccounts.openbanking.common.model.AccountReference

class OBPISCreditorAccountJsonAdapter(moshi: Moshi) : JsonAdapter<OBPISCreditorAccount>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "account_reference")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableAccountReferenceAdapter: JsonAdapter<AccountReference?> = moshi.adapter(
            AccountReference::class.java, emptySet(), "accountReference")

    override fun fromJson(reader: JsonReader): OBPISCreditorAccount {
        var name: String? = null
        var accountReference: AccountReference? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 is "name" and 1 is "account_reference". If a
            // key repeats, the later value wins.
            when (reader.selectName(options)) {
                0 ->
                    name = nullableStringAdapter.fromJson(reader)
                1 ->
                    accountReference = nullableAccountReferenceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OBPISCreditorAccount(
                name = name,
                accountReference = accountReference)
    }

    /**
     * Both keys are always written, and null values go through the null-safe delegates.
     */
    override fun toJson(writer: JsonWriter, value: OBPISCreditorAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("account_reference")
        nullableAccountReferenceAdapter.toJson(writer, value.accountReference)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 matches the output's length: 21 for "GeneratedJsonAdapter(", 20 for
        // "OBPISCreditorAccount" and 1 for ")".
        return StringBuilder(42).run {
            append("GeneratedJsonAdapter(").append("OBPISCreditorAccount").append(')')
            toString()
        }
    }
}
