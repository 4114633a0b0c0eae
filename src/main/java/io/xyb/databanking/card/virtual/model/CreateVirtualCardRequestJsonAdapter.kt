/*
 * Reads and writes CreateVirtualCardRequest as a JSON object with three required string keys:
 * accountUuid, quaritecReference and accountNumber. A single string adapter handles every value.
 * fromJson checks each collected value before it constructs the object, and toJson writes the keys
 * in this same order.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreateVirtualCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateVirtualCardRequest>() {
    /**
     * selectName indices 0, 1 and 2 map to the when branches below. Unknown keys give -1 and are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountUuid", "quaritecReference", "accountNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountUuid")

    /**
     * 46 is the exact length: 21 prefix characters, 24 for CreateVirtualCardRequest and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CreateVirtualCardRequest").append(')') }

    override fun fromJson(reader: JsonReader): CreateVirtualCardRequest {
        var accountUuid: String? = null
        var quaritecReference: String? = null
        var accountNumber: String? = null
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // A JSON null fails at once with unexpectedNull. An absent key fails only
                    // after endObject, through missingProperty, so an object is never built with a
                    // field left unset.
                    0 -> accountUuid = stringAdapter.fromJson(this)
                        ?: throw unexpectedNull("accountUuid", "accountUuid", this)
                    1 -> quaritecReference = stringAdapter.fromJson(this)
                        ?: throw unexpectedNull("quaritecReference", "quaritecReference", this)
                    2 -> accountNumber = stringAdapter.fromJson(this)
                        ?: throw unexpectedNull("accountNumber", "accountNumber", this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            return CreateVirtualCardRequest(
                accountUuid = accountUuid ?: throw missingProperty("accountUuid", "accountUuid", this),
                quaritecReference = quaritecReference ?: throw missingProperty("quaritecReference", "quaritecReference",
                        this),
                accountNumber = accountNumber ?: throw missingProperty("accountNumber", "accountNumber", this)
            )
        }
    }

    /**
     * A null value is refused and not written. Wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: CreateVirtualCardRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("accountUuid")
            stringAdapter.toJson(this, value_.accountUuid)
            name("quaritecReference")
            stringAdapter.toJson(this, value_.quaritecReference)
            name("accountNumber")
            stringAdapter.toJson(this, value_.accountNumber)
            endObject()
        }
    }
}
