/*
 * Converts JointAccountGetAccountsRequest to and from JSON. fromJson matches each key against a
 * fixed option table, collects values into locals, then builds the object and sets the inherited
 * quaritecReference afterwards. toJson always writes both keys in a fixed order.
 */
package io.xyb.dataccounts.jointaccount.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE
 */
@Suppress("unused")
class JointAccountGetAccountsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JointAccountGetAccountsRequest>() {
    /**
     * Index order matters: selectName returns 0 for timezone and 1 for quaritec_reference, which are
     * the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timezone",
            "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "timezone")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun toString(): String = "GeneratedJsonAdapter(${"JointAccountGetAccountsRequest"})"

    override fun fromJson(reader: JsonReader): JointAccountGetAccountsRequest {
        var timezone: String? = null
        var quaritecReference: String? = null
        // Records whether the key appeared at all, so an absent key leaves the property's existing
        // value untouched while an explicit null overwrites it with null.
        var quaritecReference_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for timezone fails here at once; a missing timezone key
                // fails later, when the constructor is called.
                0 -> timezone = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timezone", "timezone", reader)
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JointAccountGetAccountsRequest(
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
        ).apply {
            // Assigned after construction because quaritecReference is not a constructor parameter
            // of the data class.
            if (quaritecReference_set) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: JointAccountGetAccountsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("quaritec_reference")
        // The nullable adapter accepts a null reference; whether a null is actually emitted
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
