/*
 * Converts UpdatePhoneNumberRequest to and from a JSON object holding a nested "data" object for
 * UpdatePhone, a "change_token" string and an optional reference string. The nested object is read
 * and written by Moshi's UpdatePhone adapter. fromJson requires data and token and builds the
 * object from them. Afterwards it applies the reference only when its key was seen, so an absent
 * key leaves the object's own value. toJson writes all three keys in a fixed order and rejects a
 * null value.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [UpdatePhoneNumberRequest] generated with Moshi Code-Gen.
 *
 * @see UpdatePhoneNumberRequest
 *
 * @constructor Provide an instance of [Moshi] to create this adapter.
 */
@Suppress("Unused", "TooManyFunctions", "TooGenericExceptionCaught", "UNCHECKED_CAST")
class UpdatePhoneNumberRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdatePhoneNumberRequest>() {

    object FIELDS {
        const val DATA: String = "data"
        const val CHANGE_TOKEN: String = "change_token"
        const val QUARITEC_REFERENCE: String = "quaritec_reference"

        /**
         * These positions are tied to the when branches in fromJson. Changing the order without
         * renumbering them would store "data" or "change_token" into the wrong slot.
         */
        val NAMES: Array<out String> = arrayOf(DATA, CHANGE_TOKEN, QUARITEC_REFERENCE)
    }

    private val options: JsonReader.Options = JsonReader.Options.of(*FIELDS.NAMES)
    private val updatePhoneAdapter: JsonAdapter<UpdatePhone> =
            moshi.adapter(UpdatePhone::class.java,
                    emptySet(), UpdatePhoneNumberRequest::data.name)
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java,
                    emptySet(), UpdatePhoneNumberRequest::token.name)
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
                    emptySet(), UpdatePhoneNumberRequest::quaritecReference.name)

    /**
     * Load [UpdatePhoneNumberRequest] from the given [reader] generated with Moshi Code-Gen.
     *
     * @see UpdatePhoneNumberRequest
     */
    override fun fromJson(reader: JsonReader): UpdatePhoneNumberRequest {
        // Two untyped null slots. They are cast back to UpdatePhone and String when the object is
        // built.
        var (data, token) = arrayOfNulls<Any?>(2)
        var quaritecReference_: String? = null
        var quaritecReferenceSet = false

        reader.apply {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    // Delegates the nested object. The UpdatePhone adapter itself fails if any of
                    // phone_nr, phone_prefix or sms_token is missing or null inside it.
                    0 -> data = updatePhoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data_", FIELDS.DATA, reader)
                    1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            UpdatePhoneNumberRequest::token.name, FIELDS.CHANGE_TOKEN, reader)
                    2 -> {
                        quaritecReference_ = nullableStringAdapter.fromJson(reader)
                        quaritecReferenceSet = true
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()
        }
        val result = UpdatePhoneNumberRequest(
                data as UpdatePhone? ?: throw Util.missingProperty(
						"data_", FIELDS.DATA, reader),
                token as String? ?: throw Util.missingProperty(
						UpdatePhoneNumberRequest::token.name, FIELDS.CHANGE_TOKEN, reader))

        // Reference handling happens only after the required values have been checked and the
        // object built.
        return result.apply {
            if (quaritecReferenceSet) {
                quaritecReference = quaritecReference_
            }
        }
    }

    /**
     * Serialize [UpdatePhoneNumberRequest] to the given [writer] using Moshi Code-Gen.
     *
     * @see UpdatePhoneNumberRequest
     */
    override fun toJson(writer: JsonWriter, value_: UpdatePhoneNumberRequest?) {
        // Null is rejected; callers that need null support must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()

            name(FIELDS.DATA)
            // Writes the nested object through the same delegate used for reading, so its keys
            // follow UpdatePhone's adapter.
            updatePhoneAdapter.toJson(this, value_.data)
            name(FIELDS.CHANGE_TOKEN)
            stringAdapter.toJson(this, value_.token)
            name(FIELDS.QUARITEC_REFERENCE)
            nullableStringAdapter.toJson(this, value_.quaritecReference)

            endObject()
        }
    }

    override fun toString(): String {
        // The capacity 46 is 21 plus 24 characters for "UpdatePhoneNumberRequest" plus 1 for ")".
        return StringBuilder(46).append("GeneratedJsonAdapter(")
                .append("UpdatePhoneNumberRequest").append(')')
                .toString()
    }
}
