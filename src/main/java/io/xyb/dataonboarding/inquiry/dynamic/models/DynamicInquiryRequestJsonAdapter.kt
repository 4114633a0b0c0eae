/*
 * Converts DynamicInquiryRequest to and from JSON with Moshi. fromJson collects each known key
 * into a local nullable in whatever order it arrives and skips unknown keys. After the object
 * closes, it checks the required fields and builds the instance. It then copies quaritec_reference
 * onto the quaritecReference property, which comes from Request rather than the constructor. toJson
 * always writes all four keys in a fixed order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Does JSON serialization
 */
internal class DynamicInquiryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicInquiryRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches
     * below depend on this order: 0 type, 1 customerType, 2 discardAnswers, 3 quaritec_reference.
     */
    private val options = JsonReader.Options.of("type",
            "customerType",
            "discardAnswers",
            "quaritec_reference")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "discardAnswers")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
            emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): DynamicInquiryRequest {
        reader.beginObject()
        var type: String? = null

        var discardAnswers: Boolean? = null
        var quaritecReference: String? = null
        var quaritecReferenceSet = false
        var customerType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once, while a key
                    // that never appears is caught after the loop by missingProperty.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    customerType = stringAdapter.fromJson(reader)
                    if (customerType == null) {
                        throw Util.unexpectedNull("customerType", "customerType", reader)
                    }
                }
                2 -> {
                    discardAnswers = booleanAdapter.fromJson(reader)
                    if (discardAnswers == null) {
                        throw Util.unexpectedNull("discardAnswers", "discardAnswers", reader)
                    }
                }
                // The set flag keeps an explicit null apart from an absent key:
                // {"quaritec_reference":null} sets the property to null, but leaving the key out
                // keeps whatever value Request gives it.
                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so key order in the input never matters, only
        // presence.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        if (customerType == null) {
            throw Util.missingProperty("customerType", "customerType", reader)
        }
        if (discardAnswers == null) {
            throw Util.missingProperty("discardAnswers", "discardAnswers",
                    reader)
        }
        val result = DynamicInquiryRequest(type, customerType, discardAnswers)

        if (quaritecReferenceSet) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter,
                        value: DynamicInquiryRequest?) {
        // A null value is rejected here, and callers that need nulls must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("customerType")
        stringAdapter.toJson(writer, value.customerType)

        writer.name("discardAnswers")
        booleanAdapter.toJson(writer, value.discardAnswers)
        // The wire name is snake_case quaritec_reference, not the Kotlin property name
        // quaritecReference.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DynamicInquiryRequest" + ")"
    }
}
