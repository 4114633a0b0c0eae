/*
 * Reads and writes UpdateEmail as a JSON object with one required "email" string. fromJson skips
 * any other keys and fails if "email" is null or absent. toJson always writes the single key and
 * rejects a null value.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [UpdateEmail] generated with Moshi Code-Gen.
 *
 * @see UpdateEmail
 *
 * @constructor Provide an instance of [Moshi] to create this adapter.
 */
@Suppress("Unused", "TooManyFunctions", "TooGenericExceptionCaught", "UNCHECKED_CAST")
class UpdateEmailJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateEmail>() {

    object FIELDS {
        const val EMAIL: String = "email"

        val NAMES: Array<out String> = arrayOf(EMAIL)
    }

    private val options: JsonReader.Options = JsonReader.Options.of(*FIELDS.NAMES)
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java,
                    emptySet(), UpdateEmail::email.name)

    /**
     * Load [UpdateEmail] from the given [reader] generated with Moshi Code-Gen.
     *
     * @see UpdateEmail
     */
    override fun fromJson(reader: JsonReader): UpdateEmail {
        var (email) = arrayOfNulls<Any?>(1)

        reader.apply {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    // An explicit JSON null fails immediately, and the exception names both the
                    // property and the JSON key. Because selectName only returns 0 or -1 here, no
                    // other branch is needed.
                    0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            UpdateEmail::email.name, FIELDS.EMAIL, reader)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Skipping both the name and the value leaves the reader on the next key,
                        // so unknown keys are ignored rather than causing a failure.
                        skipValue()
                    }
                }
            }

            endObject()
        }
        // Fails if the loop never saw "email". The cast is safe because only the string adapter
        // writes to this slot.
        return UpdateEmail(
                email as String? ?: throw Util.missingProperty(
                        UpdateEmail::email.name, FIELDS.EMAIL, reader))
    }

    /**
     * Serialize [UpdateEmail] to the given [writer] using Moshi Code-Gen.
     *
     * @see UpdateEmail
     */
    override fun toJson(writer: JsonWriter, value_: UpdateEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()

            name(FIELDS.EMAIL)
            stringAdapter.toJson(this, value_.email)

            endObject()
        }
    }

    override fun toString(): String {
        // The capacity 33 is 21 characters for "GeneratedJsonAdapter(", 11 for "UpdateEmail" and 1
        // for ")".
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("UpdateEmail")
                .append(')').toString()
    }
}
