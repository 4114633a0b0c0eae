/*
 * Reads and writes BusinessContact as a JSON object with keys contact_type and value. Unlike the
 * other adapters here, neither field is required: fromJson treats a missing key and an explicit
 * null alike, leaving the property null. toJson passes both properties to the writer, nulls
 * included.
 */
package io.xyb.dataccounts.bizaccounts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import contact.BusinessContactMethod

class BusinessContactJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessContact>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(BusinessContact)"
    }

    private val options = JsonReader.Options.of(
        "contact_type",
        "value"
    )

    /**
     * Its result goes straight into type_ without a null check; how a method value is decoded is
     * up to the adapter Moshi supplies for BusinessContactMethod.
     */
    private val nullableBusinessContactMethodAdapter: JsonAdapter<BusinessContactMethod?> = moshi.adapter(BusinessContactMethod::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): BusinessContact {
        var type_: BusinessContactMethod? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type_ = nullableBusinessContactMethodAdapter.fromJson(reader)
                1 -> value_ = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object with no known keys, such as {}, still yields BusinessContact(null, null).
        return BusinessContact(
            type_,
            value_
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessContact?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("contact_type")
        nullableBusinessContactMethodAdapter.toJson(writer, value_.type)

        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }
}
