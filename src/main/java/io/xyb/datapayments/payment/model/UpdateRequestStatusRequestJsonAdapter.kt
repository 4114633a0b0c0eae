/*
 * Reads and writes UpdateRequestStatusRequest as JSON, with status and request_id required and a
 * third reference key optional. fromJson gathers values into locals and builds the object from the
 * two required ones. It then sets the reference only if its key was present, so an absent key
 * leaves the value the object already holds. toJson always writes all three keys.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import entities.ContactRequestTypes

/**
 * Generated JSON adapter for UpdateRequestStatusRequest.
 */
class UpdateRequestStatusRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UpdateRequestStatusRequest>() {

    private val options = JsonReader.Options.of("status", "request_id", "quaritec_reference")
    private val statusAdapter = moshi.adapter<ContactRequestTypes.RequestStatus>(
            ContactRequestTypes.RequestStatus::class.java, emptySet(), "status")
    /**
     * The primitive long adapter cannot yield null, so a JSON null for request_id fails while it
     * is being read.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            emptySet(), "requestId")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
            emptySet(), "quaritecReference")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UpdateRequestStatusRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateRequestStatusRequest? {
        var status: ContactRequestTypes.RequestStatus? = null
        var quaritecReference: String? = null
        var requestId: Long? = null
        // A separate flag is needed because a null alone cannot tell a missing key from an
        // explicit JSON null.
        var quaritecReferenceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null status fails through unexpectedNull, which is a different error
                // from the missingProperty raised later when the key never appears.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                1 -> requestId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestId", "request_id", reader)
                2 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required values are checked only after the whole object has been consumed, so a missing
        // one throws once endObject has already run.
        return UpdateRequestStatusRequest(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                requestId = requestId ?: throw Util.missingProperty("requestId", "request_id",
                        reader)
        ).apply {
            // For example, input with the reference key set to null sets the property to null,
            // while input without that key leaves it untouched.
            if (quaritecReferenceSet) this.quaritecReference = quaritecReference
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateRequestStatusRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        writer.name("request_id")
        longAdapter.toJson(writer, value.requestId)

        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)

        writer.endObject()
    }
}
