/*
 * Converts PasscodeChallengeResponse to and from JSON and keeps the constructor's defaults for
 * keys that never appear. fromJson tracks the two constructor keys in a bit mask. When both keys
 * were seen it calls the primary constructor; otherwise it calls the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef. The inherited message and status properties
 * are assigned afterwards, only when their keys were present. toJson writes all four keys.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PasscodeChallengeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasscodeChallengeResponse>() {
    @Volatile
    private var constructorRef: Constructor<PasscodeChallengeResponse>? = null

    /**
     * The indices 0 to 3 here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challenge", "decryption_key",
        "message", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "challenge")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "message")

    override fun fromJson(reader: JsonReader): PasscodeChallengeResponse {
        var challenge: String? = null
        var decryptionKey: String? = null
        var shouldInitmessage: Boolean = false
        var messageField: Int? = null
        var shouldInitstatus: Boolean = false
        var statusField: String? = null
        // Bits of parameters that were read stay cleared; set bits use the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    challenge = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, marking challenge as supplied even when its JSON value is
                    // null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    decryptionKey = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 for decryption_key.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shouldInitmessage = true
                    messageField = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    shouldInitstatus = true
                    statusField = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: PasscodeChallengeResponse
        // With both bits cleared, every constructor argument was read and the plain constructor is
        // enough. 0xfffffffc is -1 with bits 0 and 1 cleared.
        if (mask0 == 0xfffffffc.toInt()) {
            result = PasscodeChallengeResponse(
                challenge = challenge,
                decryptionKey = decryptionKey
            )
        } else {
            // Example: if only challenge is present, the mask is 0xfffffffe. Bit 1 stays set, so
            // the defaults constructor applies decryptionKey's default of null. The last two
            // arguments are the mask and a null marker.
            val localConstructor: Constructor<PasscodeChallengeResponse> = this.constructorRef
                ?: PasscodeChallengeResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            result = localConstructor.newInstance(challenge, decryptionKey, mask0, null)
        }
        return result.apply {
            if (shouldInitmessage) {
                this.message = messageField
            }
            if (shouldInitstatus) {
                this.status = statusField
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PasscodeChallengeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge")
        nullableStringAdapter.toJson(writer, value.challenge)
        writer.name("decryption_key")
        nullableStringAdapter.toJson(writer, value.decryptionKey)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 47 is 21 prefix characters, plus 25 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PasscodeChallengeResponse").append(')')
    }
}
