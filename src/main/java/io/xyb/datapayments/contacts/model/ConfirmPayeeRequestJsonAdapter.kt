/*
 * Reads and writes ConfirmPayeeRequest as a JSON object with thirteen snake_case keys: twelve for
 * constructor parameters and quaritec_reference for a property set after construction. fromJson
 * loops over the object, matches each key with selectName against the options table and stores the
 * value in a local. It then passes those locals positionally to the constructor, so their order
 * must follow the data class's parameter order. Required fields reject both explicit null and
 * absence, nullable fields become null when missing, and unknown keys are skipped. toJson writes
 * every key in the table's order.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmPayeeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmPayeeRequest>() {
    /**
     * selectName returns the index of the matched key here, from 0 for currency to 12 for
     * quaritec_reference, and those indices are the branch labels in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "routing_code_type_1",
            "routing_code_1", "account_number", "contact_purpose", "alias", "contact_id", "full_name",
            "is_account_type_match", "secondary_identification", "contact_account_id", "selected_account_number",
            "quaritec_reference")

    /**
     * One String adapter serves both required and optional strings, so nullability is enforced
     * only by the throw that follows each read through stringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "routingCodeType1")

    /**
     * Built from the primitive long type and used only for contact_id. contact_account_id may be
     * null, so it goes through the boxed nullableLongAdapter instead.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "contactId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isAccountTypeMatch")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "contactAccountId")

    override fun fromJson(reader: JsonReader): ConfirmPayeeRequest {
        var currency: String? = null
        var routingCodeType1: String? = null
        var routingCode1: String? = null
        var accountNumber: String? = null
        var contactPurpose: String? = null
        var alias: String? = null
        var contactId: Long? = null
        var fullName: String? = null
        var isAccountTypeMatch: Boolean? = null
        var secondaryIdentification: String? = null
        var contactAccountId: Long? = null
        var selectedAccountNumber: String? = null
        // quaritecReference is written onto the built object only if its key was present. So
        // {"quaritec_reference":null} sets it to null, while an absent key leaves it unchanged.
        var quaritecReferenceSet = false
        var quaritecReference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
    reader)
                1 -> routingCodeType1 = nullableStringAdapter.fromJson(reader)
                2 -> routingCode1 = nullableStringAdapter.fromJson(reader)
                3 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
    "account_number", reader)
                4 -> contactPurpose = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactPurpose",
    "contact_purpose", reader)
                5 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias", "alias", reader)
                6 -> contactId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
    "contact_id", reader)
                7 -> fullName = nullableStringAdapter.fromJson(reader)
                8 -> isAccountTypeMatch = nullableBooleanAdapter.fromJson(reader)
                9 -> secondaryIdentification = nullableStringAdapter.fromJson(reader)
                10 -> contactAccountId = nullableLongAdapter.fromJson(reader)
                // An explicit null fails here, with the location taken from the reader, whereas a
                // missing key is only caught after the loop.
                11 -> selectedAccountNumber = stringAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("selectedAccountNumber", "selected_account_number", reader)
                12 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Keys outside the table give -1, and both the name and its whole value,
                    // including any nested array or object, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow the data class's parameter order. routingCodeType1, routingCode1,
        // fullName, isAccountTypeMatch, secondaryIdentification and contactAccountId pass through
        // as null when their keys were absent. A key that appears twice keeps its last value.
        return ConfirmPayeeRequest(currency ?: throw Util.missingProperty("currency", "currency", reader),
                routingCodeType1, routingCode1, accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader), contactPurpose
                ?: throw Util.missingProperty("contactPurpose", "contact_purpose", reader), alias ?: throw Util.missingProperty("alias", "alias", reader), contactId
                ?: throw Util.missingProperty("contactId", "contact_id", reader), fullName, isAccountTypeMatch,
                secondaryIdentification, contactAccountId, selectedAccountNumber ?: throw Util.missingProperty(
                "selectedAccountNumber", "selected_account_number", reader)).apply {
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }

        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfirmPayeeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("routing_code_type_1")
        nullableStringAdapter.toJson(writer, value_.routingCodeType1)
        writer.name("routing_code_1")
        nullableStringAdapter.toJson(writer, value_.routingCode1)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("contact_purpose")
        stringAdapter.toJson(writer, value_.contactPurpose)
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("contact_id")
        longAdapter.toJson(writer, value_.contactId)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("is_account_type_match")
        nullableBooleanAdapter.toJson(writer, value_.isAccountTypeMatch)
        writer.name("secondary_identification")
        nullableStringAdapter.toJson(writer, value_.secondaryIdentification)
        writer.name("contact_account_id")
        nullableLongAdapter.toJson(writer, value_.contactAccountId)
        writer.name("selected_account_number")
        stringAdapter.toJson(writer, value_.selectedAccountNumber)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * The builder capacity of 41 is the exact output length: 21 characters for
     * "GeneratedJsonAdapter(", 19 for "ConfirmPayeeRequest" and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(").append("ConfirmPayeeRequest")
            .append(')').toString()
}
