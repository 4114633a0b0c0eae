/*
 * Reads and writes AbstractStartOrResumeSessionResponse.Basic with Moshi, matching the keys
 * status, session_token and available_reset_modes. fromJson fills local variables and tracks in a
 * bit mask which defaulted parameter was supplied. If the field was supplied it calls the
 * constructor directly; otherwise it calls the defaults constructor through reflection and caches
 * it. toJson always writes all three keys in the same order.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AbstractStartOrResumeSessionResponse_BasicJsonAdapter(moshi: Moshi) :
    JsonAdapter<AbstractStartOrResumeSessionResponse.Basic>() {
    /**
     * The indices 0, 1 and 2 that selectName returns follow this key order, and the when branches
     * in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "session_token", "available_reset_modes")

    /**
     * One String adapter serves both status and session_token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "status")

    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "availableResetModes")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race costs only a second
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AbstractStartOrResumeSessionResponse.Basic>? = null

    override fun fromJson(reader: JsonReader): AbstractStartOrResumeSessionResponse.Basic {
        var status: String? = null
        var sessionToken: String? = null
        var availableResetModes: List<String>? = null
        // Every bit starts set, which means every defaulted parameter still uses its default; bit
        // 2 stands for availableResetModes.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required string fails at once with
                    // unexpectedNull, whereas a missing key is only caught after the object ends.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                        reader)
                }
                1 -> {
                    sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken",
                        "session_token", reader)
                }
                2 -> {
                    // The list adapter may return null, which is accepted here.
                    availableResetModes = stringListAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // takes the direct-constructor path with the same null result as the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"status":"a","session_token":"t"} the mask stays -1, so the reflective branch runs;
        // adding "available_reset_modes":[] makes the mask equal 0xfffffffb, and the constructor
        // is called directly.
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AbstractStartOrResumeSessionResponse.Basic(
                status = status ?: throw Util.missingProperty("status", "status",
                    reader),
                sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "session_token",
                    reader),
                availableResetModes = availableResetModes
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AbstractStartOrResumeSessionResponse.Basic>
                    = this.constructorRef ?:
                            AbstractStartOrResumeSessionResponse.Basic::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The mask is passed so the defaults constructor fills every parameter whose bit is
            // still set, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                sessionToken ?: throw Util.missingProperty("sessionToken", "session_token", reader),
                availableResetModes,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected outright; callers must wrap the adapter with nullSafe to write
     * null.
     */
    override fun toJson(writer: JsonWriter, value: AbstractStartOrResumeSessionResponse.Basic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("session_token")
        stringAdapter.toJson(writer, value.sessionToken)
        writer.name("available_reset_modes")
        stringListAdapter.toJson(writer, value.availableResetModes)
        writer.endObject()
    }

    /**
     * The fixed label makes the adapter easy to identify when it is logged.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("AbstractStartOrResumeSessionResponse.Basic").append(')')
    }
}
