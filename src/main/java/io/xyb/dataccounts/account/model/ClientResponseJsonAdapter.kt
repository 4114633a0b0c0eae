/*
 * Reads and writes ClientResponse JSON with the keys "data", "message" and "status". Only "data"
 * is a constructor parameter, so fromJson tracks its presence in a bit mask to choose between the
 * primary constructor and a cached, reflectively found default-arguments constructor. The
 * "message" and "status" keys go to mutable properties that are assigned after construction, and
 * only when their keys appeared.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClientResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")
    private val nullableClientAdapter: JsonAdapter<Client?> = moshi.adapter(Client::class.java, emptySet(), "client")
    /**
     * Decodes "message" as a nullable Int, while "status" uses the nullable String adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")
    @Volatile
    private var constructorRef: Constructor<ClientResponse>? = null

    override fun fromJson(reader: JsonReader): ClientResponse {
        var client: Client? = null
        var message: Int? = null
        var status: String? = null
        // Only bit 0, for "data", is ever cleared; the other bits stay set.
        var mask: Int = -1
        // These flags separate an absent key from a key present with null: an absent key leaves
        // the property as the object initialised it, and an explicit null overwrites it with null.
        var valueSetStatus = false
        var valueSetMessage = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    client = nullableClientAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    valueSetMessage = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    valueSetStatus = true
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means "data" was seen. Otherwise the default-arguments constructor applies
        // client's declared default of null.
        val result: ClientResponse = if (mask == 0xfffffffe.toInt()) {
            ClientResponse(client)
        } else {
            // The lookup result is cached in constructorRef; threads that race only repeat the
            // same lookup.
            val localConstructor: Constructor<ClientResponse> = constructorRef
                    ?: ClientResponse::class.java.getDeclaredConstructor(Client::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            localConstructor.newInstance(client, mask, null)
        }
        // message and status are not constructor parameters, so they can be set only on the built
        // object.
        if (valueSetMessage) {
            result.message = message
        }
        if (valueSetStatus) {
            result.status = status
        }
        return result
    }

    /**
     * All three keys are always written, with null values included.
     */
    override fun toJson(writer: JsonWriter, value: ClientResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableClientAdapter.toJson(writer, value.client)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").append("ClientResponse").append(')').toString()
}
