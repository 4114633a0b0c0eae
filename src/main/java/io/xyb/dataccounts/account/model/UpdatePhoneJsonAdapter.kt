/*
 * Converts UpdatePhone to and from a JSON object with three required strings: phone_nr,
 * phone_prefix and sms_token. One string adapter serves all three keys. fromJson stores values in
 * untyped slots, rejects explicit nulls at once and rejects absent keys after the object ends.
 * toJson writes the keys in the same order as FIELDS.NAMES.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [UpdatePhone] generated with Moshi Code-Gen.
 *
 * @see UpdatePhone
 *
 * @constructor Provide an instance of [Moshi] to create this adapter.
 */
@Suppress("Unused", "TooManyFunctions", "TooGenericExceptionCaught", "UNCHECKED_CAST")
class UpdatePhoneJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePhone>() {

    object FIELDS {
        const val PHONE_NR: String = "phone_nr"
        const val PHONE_PREFIX: String = "phone_prefix"
        const val SMS_TOKEN: String = "sms_token"

        /**
         * The index of each name here is the branch number that fromJson uses. For example,
         * "sms_token" is at index 2 and goes into smsToken.
         */
        val NAMES: Array<out String> = arrayOf(PHONE_NR, PHONE_PREFIX, SMS_TOKEN)
    }

    private val options: JsonReader.Options = JsonReader.Options.of(*FIELDS.NAMES)
    /**
     * This single adapter serves all three fields. The property name passed only labels the
     * adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java,
                    emptySet(), UpdatePhone::number.name)

    /**
     * Load [UpdatePhone] from the given [reader] generated with Moshi Code-Gen.
     *
     * @see UpdatePhone
     */
    override fun fromJson(reader: JsonReader): UpdatePhone {
        // Three null slots. Any slot still null after the loop means its key was absent, and
        // construction then fails for it.
        var (number, prefix, smsToken) = arrayOfNulls<Any?>(3)

        reader.apply {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            UpdatePhone::number.name, FIELDS.PHONE_NR, reader)
                    1 -> prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            UpdatePhone::prefix.name, FIELDS.PHONE_PREFIX, reader)
                    2 -> smsToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            UpdatePhone::smsToken.name, FIELDS.SMS_TOKEN, reader)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()
        }
        // Each of the three keys is checked in turn. The first one missing raises the error, so
        // one failure can hide another missing key.
        return UpdatePhone(
                number as String? ?: throw Util.missingProperty(
						UpdatePhone::number.name, FIELDS.PHONE_NR, reader),
                prefix as String? ?: throw Util.missingProperty(
						UpdatePhone::prefix.name, FIELDS.PHONE_PREFIX, reader),
                smsToken as String? ?: throw Util.missingProperty(
						UpdatePhone::smsToken.name, FIELDS.SMS_TOKEN, reader))
    }

    /**
     * Serialize [UpdatePhone] to the given [writer] using Moshi Code-Gen.
     *
     * @see UpdatePhone
     */
    override fun toJson(writer: JsonWriter, value_: UpdatePhone?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()

            name(FIELDS.PHONE_NR)
            stringAdapter.toJson(this, value_.number)
            name(FIELDS.PHONE_PREFIX)
            stringAdapter.toJson(this, value_.prefix)
            name(FIELDS.SMS_TOKEN)
            // All three values are written through the same string adapter used for reading.
            stringAdapter.toJson(this, value_.smsToken)

            endObject()
        }
    }

    override fun toString(): String {
        // The capacity 33 is 21 plus 11 characters for "UpdatePhone" plus 1 for ")".
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("UpdatePhone")
                .append(')').toString()
    }
}
