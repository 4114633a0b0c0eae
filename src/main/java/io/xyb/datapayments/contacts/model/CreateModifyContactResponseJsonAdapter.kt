/*
 * Reads and writes CreateModifyContactResponse JSON through Moshi. The seven constructor
 * properties are gathered into local variables and passed to the constructor. message and status
 * are not constructor parameters: they are assigned on the built object, and only when their keys
 * appeared. Because every field is nullable, no key is required. Unknown keys are skipped, and
 * toJson writes all nine keys in a fixed order.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreateModifyContactResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateModifyContactResponse>() {
    /**
     * Indices 0 to 8 here are the branch numbers in fromJson; message is 7 and status is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact", "violations",
            "is_account_type_match", "verified_account_name", "should_show_cop_screen",
            "field_violations", "form_violation", "message", "status")

    private val nullableContactLegacyAdapter: JsonAdapter<ContactLegacy?> =
            moshi.adapter(ContactLegacy::class.java, emptySet(), "contact")

    private val nullableListOfCreateUpdateDynamicContactViolationAdapter:
            JsonAdapter<List<CreateUpdateDynamicContactViolation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CreateUpdateDynamicContactViolation::class.java), emptySet(), "violations")

    /**
     * Shared by is_account_type_match and should_show_cop_screen.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAccountTypeMatch")

    /**
     * Shared by verified_account_name and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "verifiedAccountName")

    private val nullableListOfFieldViolationAdapter: JsonAdapter<List<FieldViolation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FieldViolation::class.java),
            emptySet(), "fieldViolations")

    private val nullableFormViolationAdapter: JsonAdapter<FormViolation?> =
            moshi.adapter(FormViolation::class.java, emptySet(), "formViolation")

    /**
     * message is read and written as a nullable integer, so a JSON string in that key fails to
     * parse.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "message")

    /**
     * For the constructor properties, absence and explicit null both give null. For message and
     * status they differ. Example: {"status": null} sets status_set to true and assigns null to
     * result.status, while {} leaves status at whatever value the object already holds.
     */
    override fun fromJson(reader: JsonReader): CreateModifyContactResponse {
        var contact: ContactLegacy? = null
        var violations: List<CreateUpdateDynamicContactViolation>? = null
        var isAccountTypeMatch: Boolean? = null
        var verifiedAccountName: String? = null
        var shouldShowCopScreen: Boolean? = null
        var fieldViolations: List<FieldViolation>? = null
        var formViolation: FormViolation? = null
        var message: Int? = null
        // The _set flags tell "key absent" from "key present with null", which the locals alone
        // cannot, since both cases leave them null.
        var message_set = false
        var status: String? = null
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There are no null checks in these branches because every constructor parameter
                // accepts null.
                0 -> contact = nullableContactLegacyAdapter.fromJson(reader)
                1 -> violations = nullableListOfCreateUpdateDynamicContactViolationAdapter.fromJson(reader)
                2 -> isAccountTypeMatch = nullableBooleanAdapter.fromJson(reader)
                3 -> verifiedAccountName = nullableStringAdapter.fromJson(reader)
                4 -> shouldShowCopScreen = nullableBooleanAdapter.fromJson(reader)
                5 -> fieldViolations = nullableListOfFieldViolationAdapter.fromJson(reader)
                6 -> formViolation = nullableFormViolationAdapter.fromJson(reader)
                7 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                8 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are discarded so that extra fields in the response do not fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = CreateModifyContactResponse(
            contact = contact,
            violations = violations,
            isAccountTypeMatch = isAccountTypeMatch,
            verifiedAccountName = verifiedAccountName,
            shouldShowCopScreen = shouldShowCopScreen,
            fieldViolations = fieldViolations,
            formViolation = formViolation
        )
        // Assignment must follow construction because message and status are settable properties,
        // not constructor parameters.
        if (message_set) {
            result.message = message
        }
        if (status_set) {
            result.status = status
        }
        return result
    }

    /**
     * The inherited message and status are written too, so a round trip keeps them.
     */
    override fun toJson(writer: JsonWriter, value_: CreateModifyContactResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact")
        nullableContactLegacyAdapter.toJson(writer, value_.contact)
        writer.name("violations")
        nullableListOfCreateUpdateDynamicContactViolationAdapter.toJson(writer, value_.violations)
        writer.name("is_account_type_match")
        nullableBooleanAdapter.toJson(writer, value_.isAccountTypeMatch)
        writer.name("verified_account_name")
        nullableStringAdapter.toJson(writer, value_.verifiedAccountName)
        writer.name("should_show_cop_screen")
        nullableBooleanAdapter.toJson(writer, value_.shouldShowCopScreen)
        writer.name("field_violations")
        nullableListOfFieldViolationAdapter.toJson(writer, value_.fieldViolations)
        writer.name("form_violation")
        nullableFormViolationAdapter.toJson(writer, value_.formViolation)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the result: 21 prefix characters, 27 for the type name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CreateModifyContactResponse").append(')')
    }
}
