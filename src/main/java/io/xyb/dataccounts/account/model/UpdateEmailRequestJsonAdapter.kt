/*
 * Converts UpdateEmailRequest to and from a JSON object holding a nested "data" object, a
 * "change_token" string and an optional reference string. Reading the nested object is handed to
 * the UpdateEmail adapter that Moshi supplies. The token and the optional reference use string
 * adapters. fromJson requires data and token, builds the object from them, and then applies the
 * reference only if its key was seen. toJson writes the three keys in a fixed order.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [UpdateEmailRequest] generated with Moshi Code-Gen.
 *
 * @see UpdateEmailRequest
 *
 * @constructor Provide an instance of [Moshi] to create this adapter.
 */
@Suppress("Unused", "TooManyFunctions", "TooGenericExceptionCaught", "UNCHECKED_CAST")
class UpdateEmailRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateEmailRequest>() {

    object FIELDS {
        const val DATA: String = "data"
        const val CHANGE_TOKEN: String = "change_token"
        const val QUARITEC_REFERENCE: String = "quaritec_reference"

        /**
         * The positions 0, 1 and 2 must match the when branches in fromJson. For example,
         * "change_token" at index 1 fills token.
         */
        val NAMES: Array<out String> = arrayOf(DATA, CHANGE_TOKEN, QUARITEC_REFERENCE)
    }

    private val options: JsonReader.Options = JsonReader.Options.of(*FIELDS.NAMES)
    private val updateEmailAdapter: JsonAdapter<UpdateEmail> =
            moshi.adapter(UpdateEmail::class.java,
                    emptySet(), UpdateEmailRequest::data.name)
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java,
                    emptySet(), UpdateEmailRequest::token.name)
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
                    emptySet(), UpdateEmailRequest::quaritecReference.name)

    /**
     * Load [UpdateEmailRequest] from the given [reader] generated with Moshi Code-Gen.
     *
     * @see UpdateEmailRequest
     */
    override fun fromJson(reader: JsonReader): UpdateEmailRequest {
        var (data, token) = arrayOfNulls<Any?>(2)
        var quaritecReference_: String? = null
        // Stays false unless the reference key appears. A JSON null for that key still sets it, so
        // the null is then assigned to the built object.
        var quaritecReferenceSet = false

        reader.apply {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    // The whole nested object is consumed by the UpdateEmail adapter. Any failure
                    // inside it, such as a missing "email", propagates out of this call.
                    0 -> data = updateEmailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data_", FIELDS.DATA, reader)
                    1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            UpdateEmailRequest::token.name, FIELDS.CHANGE_TOKEN, reader)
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
        val result = UpdateEmailRequest(
                data as UpdateEmail? ?: throw Util.missingProperty(
						"data_", FIELDS.DATA, reader),
                token as String? ?: throw Util.missingProperty(
						UpdateEmailRequest::token.name, FIELDS.CHANGE_TOKEN, reader))

        // The reference is assigned after construction because the constructor takes only data and
        // token.
        return result.apply {
            if (quaritecReferenceSet) {
                quaritecReference = quaritecReference_
            }
        }
    }

    /**
     * Serialize [UpdateEmailRequest] to the given [writer] using Moshi Code-Gen.
     *
     * @see UpdateEmailRequest
     */
    override fun toJson(writer: JsonWriter, value_: UpdateEmailRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()

            name(FIELDS.DATA)
            updateEmailAdapter.toJson(this, value_.data)
            name(FIELDS.CHANGE_TOKEN)
            stringAdapter.toJson(this, value_.token)
            name(FIELDS.QUARITEC_REFERENCE)
            // Always emitted; a null reference becomes a JSON null. Moshi's writer drops that name
            // and value pair unless it is set to serialize nulls.
            nullableStringAdapter.toJson(this, value_.quaritecReference)

            endObject()
        }
    }

    override fun toString(): String {
        // The capacity 40 equals 21 plus 18 characters for "UpdateEmailRequest" plus 1 for ")".
        return StringBuilder(40).append("GeneratedJsonAdapter(")
                .append("UpdateEmailRequest").append(')').toString()
    }
}
