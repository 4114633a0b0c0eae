/*
 * Reads and writes EligibilityToRegisterCompanyResponse JSON. It handles the constructor default
 * for isEligible, and message and status, which are set outside the constructor. While reading, a
 * bit mask records whether isEligible was supplied. If it was, the plain constructor is called.
 * Otherwise a synthetic constructor is looked up by reflection, cached, and given the mask so
 * Kotlin applies the default. message and status are then assigned only if their keys appeared.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EligibilityToRegisterCompanyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EligibilityToRegisterCompanyResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("client_eligible_to_create_company", "required_turnover",
        "message", "status")

    /**
     * Non-nullable Boolean adapter, so an explicit null for the eligibility key throws in fromJson
     * instead of becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isEligible")

    private val nullableRequiredTurnoverAdapter: JsonAdapter<RequiredTurnover?> =
        moshi.adapter(RequiredTurnover::class.java, emptySet(), "requiredTurnover")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<EligibilityToRegisterCompanyResponse>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("EligibilityToRegisterCompanyResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): EligibilityToRegisterCompanyResponse {
        var isEligible: Boolean = false
        var requiredTurnover: RequiredTurnover? = null
        var message: Int? = null
        var status: String? = null
        // Starts with all bits set, meaning every defaulted parameter still needs its default; -1
        // is all ones in 32 bits.
        var mask0 = -1
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Reading the key clears bit 0; e.g. mask0 goes from -1 to -2.
                    isEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEligible",
                            "client_eligible_to_create_company", reader)
                    // Clear bit 0: the default for isEligible is not needed.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> requiredTurnover = nullableRequiredTurnoverAdapter.fromJson(reader)
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (1 shl 0).inv() is -2, all bits except bit 0, so this matches only when the key was
        // read. Without the key mask0 stays -1 and the reflective branch runs.
        val instance = if (mask0 == (1 shl 0).inv()) {
            EligibilityToRegisterCompanyResponse(
                isEligible,
                requiredTurnover
            )
        } else {
            // Missing fields take their defaults through the synthetic constructor.
            val localConstructor: Constructor<EligibilityToRegisterCompanyResponse> =
                this.constructorRef ?: EligibilityToRegisterCompanyResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, RequiredTurnover::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The trailing null fills the marker slot. With bit 0 set, the isEligible argument is
            // ignored and the declared default false is used.
            localConstructor.newInstance(
                isEligible,
                requiredTurnover,
                mask0,
                null
            )
        }
        // Same rule as the list response: only keys present in the JSON overwrite message and
        // status, even when their value is null.
        if (messageSet) {
            instance.message = message
        }
        if (statusSet) {
            instance.status = status
        }
        return instance
    }

    override fun toJson(writer: JsonWriter, value: EligibilityToRegisterCompanyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("client_eligible_to_create_company")
        // isEligible is always written as a JSON boolean, including false, since it is never null.
        booleanAdapter.toJson(writer, value.isEligible)
        writer.name("required_turnover")
        nullableRequiredTurnoverAdapter.toJson(writer, value.requiredTurnover)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
