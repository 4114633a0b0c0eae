/*
 * Reads and writes a CashAdvanceRefreshRequest as a JSON object with the keys product_type and
 * quaritec_reference, using Moshi adapters for each value. fromJson walks the object key by key and
 * notes which keys appeared. It requires a non-null product_type and then builds the request.
 * quaritec_reference is copied only if its key was present, so an absent key keeps the object's
 * default. toJson writes both keys in a fixed order.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON serializer for [CashAdvanceRefreshRequest].
 */
internal class CashAdvanceRefreshRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<CashAdvanceRefreshRequest>() {
    /**
     * selectName returns each key's index in this list: 0 for product_type and 1 for
     * quaritec_reference. The when branches below depend on that order, so reordering the list would
     * swap the fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("product_type", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "productType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CashAdvanceRefreshRequest {
        var productType: String? = null
        var quaritecReference: String? = null
        // The set flags tell an absent key apart from one present with null. For quaritec_reference,
        // an explicit null still overwrites the default.
        var productType_set = false
        var quaritecReference_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null product_type fails here with a JsonDataException naming
                    // both the property and the JSON key.
                    productType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productType", "product_type", reader)
                    productType_set = true
                }
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, including any nested object or array, leaves the
                    // reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only a missing key reaches this check, because a present null already threw. If a key
        // repeats, the last value read wins.
        if (productType_set == false) {
            throw Util.missingProperty("productType", "product_type", reader)
        }

        // productType!! cannot throw: branch 0 either stored a non-null string or threw, and the
        // check above proves it ran.
        return CashAdvanceRefreshRequest(productType = productType!!).apply {
            // Only overwrite the default when the field was present in the JSON.
            if (quaritecReference_set) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CashAdvanceRefreshRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_type")
        stringAdapter.toJson(writer, value_.productType)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * 47 is the exact length of GeneratedJsonAdapter(CashAdvanceRefreshRequest): 21 plus 25 plus
     * 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CashAdvanceRefreshRequest").append(')')
    }
}
