/*
 * Reads and writes DeleteVirtualCardRequest as a JSON object with a required cardId and an
 * optional quaritec_reference string. The reference is not a constructor parameter, so fromJson
 * builds the object from cardId and then assigns quaritecReference afterwards, only if the key was
 * present. toJson always writes both keys.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DeleteVirtualCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteVirtualCardRequest>() {
    /**
     * Index 0 is cardId and index 1 is quaritec_reference, and the when branches depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "quaritec_reference")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "cardId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "quaritecReference")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DeleteVirtualCardRequest").append(')') }

    override fun fromJson(reader: JsonReader): DeleteVirtualCardRequest {
        var cardId: Long? = null
        var quaritecReference: String? = null
        var quaritecReferenceSet = false
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // A null cardId fails here and an absent one fails after endObject, so no
                        // request is built without an id.
                        cardId = longAdapter.fromJson(this) ?: throw unexpectedNull("cardId", "cardId", this)
                    }
                    1 -> {
                        quaritecReference = nullableStringAdapter.fromJson(this)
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
            val result = DeleteVirtualCardRequest(
                cardId = cardId ?: throw missingProperty("cardId", "cardId", this)
            )
            result.run {
                // Because of the flag, "quaritec_reference": null assigns null, while an absent key
                // keeps the value the object holds after construction.
                if (quaritecReferenceSet) {
                    this.quaritecReference = quaritecReference
                }
            }
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteVirtualCardRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("cardId")
            longAdapter.toJson(this, value_.cardId)
            // This key matches the one in options, so a written request reads back with its
            // reference. A null reference follows the writer's serializeNulls setting.
            name("quaritec_reference")
            nullableStringAdapter.toJson(this, value_.quaritecReference)
            endObject()
        }
    }
}
