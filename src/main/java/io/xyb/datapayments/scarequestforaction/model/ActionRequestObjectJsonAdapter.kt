/*
 * Reads and writes ActionRequestObject. The payload's class follows the request's type: SCA
 * gives an SCAPayload and TRUSTED_TASK a TransactionVerificationPayload, in any case; any other
 * type leaves the payload null. The payload is held as a JSON value until the whole object is
 * read, since type may come after it.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import gu.ActionPayload
import java.util.Date

class ActionRequestObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ActionRequestObject>() {
    /**
     * The indices 0 to 6 used in fromJson follow this order; payload is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "type", "created_at",
        "expires_at", "priority", "payload", "state")

    /**
     * Shared by uuid, type and state, each a required string.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

    /**
     * The two payload adapters are chosen per object: by payloadAdapter from the type string when
     * reading, and by the payload's runtime class when writing.
     */
    private val scaPayloadAdapter: JsonAdapter<SCAPayload> = moshi.adapter(SCAPayload::class.java)

    private val transactionVerificationPayloadAdapter:
        JsonAdapter<TransactionVerificationPayload> =
        moshi.adapter(TransactionVerificationPayload::class.java)

    /**
     * Matching ignores case, so "sca", "Sca" and "SCA" all pick the SCA adapter; a null result
     * means the payload is dropped.
     */
    private fun payloadAdapter(type: String): JsonAdapter<out ActionPayload>? = when {
        type.equals("SCA", ignoreCase = true) -> scaPayloadAdapter
        type.equals("TRUSTED_TASK", ignoreCase = true) -> transactionVerificationPayloadAdapter
        else -> null
    }

    override fun fromJson(reader: JsonReader): ActionRequestObject {
        var uuid: String? = null
        var type: String? = null
        var createdAt: Date? = null
        var expiresAt: Date? = null
        var priority: Int? = null
        // Held untyped because the right adapter is known only once type has been read, and type
        // may follow payload in the JSON.
        var payload: Any? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for uuid, or for any other required key below, fails at once; an
                // absent key fails after the loop.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> createdAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> expiresAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresAt", "expires_at", reader)
                4 -> priority = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priority", "priority", reader)
                // readJsonValue keeps the payload as maps, lists, strings, numbers, booleans or
                // null without interpreting it.
                5 -> payload = reader.readJsonValue()
                6 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type is checked ahead of the other required fields because the payload conversion needs
        // it, so a missing type is reported even when uuid is missing too.
        val requestType = type ?: throw Util.missingProperty("type", "type", reader)
        // A null payload or an unrecognized type gives a null payload; for type "trusted_task"
        // with an object payload, fromJsonValue turns the held map into a
        // TransactionVerificationPayload.
        return ActionRequestObject(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            type = requestType,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            payload = payload?.let { payloadAdapter(requestType)?.fromJsonValue(it) },
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionRequestObject?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("expires_at")
        dateAdapter.toJson(writer, value_.expiresAt)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("payload")
        // The payload is written by its runtime class, not by the stored type, so any payload that
        // is neither class, or null, becomes a JSON null.
        when (val payload = value_.payload) {
            is SCAPayload -> scaPayloadAdapter.toJson(writer, payload)
            is TransactionVerificationPayload ->
                transactionVerificationPayloadAdapter.toJson(writer, payload)
            else -> writer.nullValue()
        }
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * 41 is exactly 21 for the prefix, 19 for ActionRequestObject and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ActionRequestObject").append(')')
    }
}
