/*
 * Moshi adapter for the token. fromJson reads the four string keys in one pass and clears one mask
 * bit for each key it sees. If all four were present it calls the primary constructor; otherwise
 * it calls Kotlin's default-argument constructor through reflection, passing the mask so absent
 * fields take their declared defaults. toJson writes the keys back in the same order.
 */
package io.xyb.dataonboarding.veriff.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VeriffTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VeriffToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("host", "session_id",
            "session_token", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "host")

    @Volatile
    private var constructorRef: Constructor<VeriffToken>? = null

    override fun fromJson(reader: JsonReader): VeriffToken {
        var host: String? = null
        var sessionId: String? = null
        var sessionToken: String? = null
        var url: String? = null
        // Starts with all bits set, and key i clears bit i (host 0, session_id 1, session_token 2,
        // url 3); a set bit means "use the default". Example: reading only host and url gives
        // 0xfffffff6, so sessionId and sessionToken default to null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    host = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    sessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the four low bits were all cleared, so every key appeared and no
        // default is needed.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VeriffToken(
                host = host,
                sessionId = sessionId,
                sessionToken = sessionToken,
                url = url)
        }
        // There are unset parameters, use the constructor call that bind defaults
        val localConstructorRef = this.constructorRef
        return (if (localConstructorRef == null) {
            // Four strings, the int mask and the marker type match Kotlin's default-argument
            // constructor; the trailing null fills the marker.
            val constructorRef = VeriffToken::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
            constructorRef
        } else {
            localConstructorRef
        }).newInstance(host, sessionId, sessionToken, url, mask, null)
    }

    /**
     * A null value throws; whether a null field's key is written depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: VeriffToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host")
        nullableStringAdapter.toJson(writer, value_.host)
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("session_token")
        nullableStringAdapter.toJson(writer, value_.sessionToken)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the built text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("VeriffToken").append(')')
    }
}
