/*
 * Converts CloseAccountResponse to and from JSON for Moshi. fromJson reads phone_nr and closure_id
 * as constructor arguments and tracks their presence in mask0. It reads message and status
 * separately and assigns them to the built object's properties only if their keys appeared. The
 * object is created through the primary constructor when both constructor keys are present, and
 * otherwise through a cached reflective constructor that applies the declared defaults.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloseAccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloseAccountResponse>() {
    /**
     * Index order is 0 phone_nr, 1 closure_id, 2 message, 3 status; keys not in this list are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone_nr", "closure_id", "message", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "phoneNumber")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null can be read as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<CloseAccountResponse>? = null

    override fun fromJson(reader: JsonReader): CloseAccountResponse {
        var phoneNumber: String? = null
        var closureId: String? = null
        var message: Int? = null
        var status: String? = null
        // Bit 0 tracks phone_nr and bit 1 tracks closure_id; a set bit tells the synthetic
        // constructor to use that parameter's default.
        var mask0 = -1
        var isIncludeMessage = false
        var isIncludeStatus = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    // Clear bit 0: phoneNumber was given
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    closureId = nullableStringAdapter.fromJson(reader)
                    // Clear bit 1: closureId was given
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    isIncludeMessage = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    isIncludeStatus = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, which is -4. For example, input with only
        // closure_id gives -1 and 0xfffffffd = -3, so the reflective path runs and phoneNumber
        // takes its declared default of null.
        val response = if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CloseAccountResponse(
                    phoneNumber = phoneNumber,
                    closureId = closureId)
        } else {
            // Reflection fallback for constructor parameters with default values
            val localConstructor = this.constructorRef ?: CloseAccountResponse::class.java
                    .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                phoneNumber, // <- default value
                closureId, // <- default value
                mask0, // Mask for default handling
                null
            ) // <- DefaultConstructorMarker
        }

        // Unlike the constructor fields, message and status are set afterwards and only when
        // present, so a missing key leaves the value the constructed object already has.
        return response.also {
            if (isIncludeMessage) {
                it.message = message
            }
            if (isIncludeStatus) {
                it.status = status
            }
        }
    }

    /**
     * Writes all four keys in the same order as the options, each through a nullable adapter, so
     * null fields are accepted.
     */
    override fun toJson(writer: JsonWriter, value_: CloseAccountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_nr")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("closure_id")
        nullableStringAdapter.toJson(writer, value_.closureId)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CloseAccountResponse"})"
    }
}
