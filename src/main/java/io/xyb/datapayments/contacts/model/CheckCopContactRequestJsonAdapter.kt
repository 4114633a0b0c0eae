/*
 * Converts CheckCopContactRequest to and from a JSON object with snake_case keys, using Moshi's
 * streaming reader and writer. fromJson stores each recognised key in a local variable. It then
 * builds the request and assigns quaritecReference afterwards, because that value is not a
 * constructor argument. toJson writes all five keys in one fixed order. The options table and the
 * numbered branches in fromJson must stay aligned, since selectName returns a key's position in
 * that table.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckCopContactRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CheckCopContactRequest>() {
    /**
     * Each key's position here is the number matched in fromJson, from account_number at 0 to
     * quaritec_reference at 4, so inserting or reordering a key means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number", "contact_account_id",
            "secondary_identification", "selected_account_number", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "contactAccountId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "secondaryIdentification")

    override fun fromJson(reader: JsonReader): CheckCopContactRequest {
        var accountNumber: String? = null
        var contactAccountId: Long? = null
        var secondaryIdentification: String? = null
        var selectedAccountNumber: String? = null
        // Records whether quaritec_reference appeared, so an explicit null can be told apart from an
        // absent key. For
        // {"account_number":"1","contact_account_id":5,"selected_account_number":"2"} the flag
        // stays false and quaritecReference is left as the built object already had it.
        var quaritecReferenceSet = false
        var quaritecReference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
    "account_number", reader)
                1 -> contactAccountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactAccountId",
    "contact_account_id", reader)
                2 -> secondaryIdentification = nullableStringAdapter.fromJson(reader)
                3 -> selectedAccountNumber = stringAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("selectedAccountNumber", "selected_account_number", reader)
                4 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // selectName gives -1 for keys outside the table, and both the name and its
                    // value are skipped so unknown keys never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckCopContactRequest(accountNumber ?: throw Util.missingProperty("accountNumber",
    "account_number", reader), contactAccountId ?: throw Util.missingProperty("contactAccountId",
    "contact_account_id", reader), secondaryIdentification, selectedAccountNumber ?: throw Util.missingProperty(
    "selectedAccountNumber", "selected_account_number", reader)).apply {
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }

        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckCopContactRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("contact_account_id")
        longAdapter.toJson(writer, value_.contactAccountId)
        writer.name("secondary_identification")
        nullableStringAdapter.toJson(writer, value_.secondaryIdentification)
        writer.name("selected_account_number")
        stringAdapter.toJson(writer, value_.selectedAccountNumber)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * The builder capacity of 44 is the exact output length: 21 characters for
     * "GeneratedJsonAdapter(", 22 for "CheckCopContactRequest" and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(").append("CheckCopContactRequest")
            .append(')').toString()
}
