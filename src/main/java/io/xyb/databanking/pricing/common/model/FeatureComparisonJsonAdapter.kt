/*
 * Reads and writes FeatureComparison as a JSON object with the keys comparison_optional and
 * description. fromJson reads keys in any order, skips unknown ones, and builds the object after
 * endObject. The description is required, so the loop and the final constructor call each guard it
 * in a different way. toJson writes both keys in a fixed order and refuses a null value.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureComparisonJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureComparison>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comparison_optional",
            "description")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "comparisonOptional")

    private val featureDescriptionAdapter: JsonAdapter<FeatureDescription> =
            moshi.adapter<FeatureDescription>(FeatureDescription::class.java, emptySet(),
                    "featureDescription")

    override fun toString(): String = "GeneratedJsonAdapter(" + "FeatureComparison" + ")"

    override fun fromJson(reader: JsonReader): FeatureComparison {
        var comparisonOptional: String? = null
        var featureDescription: FeatureDescription? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> comparisonOptional = this.stringAdapter.fromJson(reader)
                1 -> {
                    // A description key whose value is JSON null fails at once through
                    // unexpectedNull, which names both the property and the JSON key.
                    featureDescription =
                            this.featureDescriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureDescription",
                                    "description", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with featureDescription still null means the key never appeared, so it
        // fails through missingProperty. comparison_optional may be absent and then stays null.
        return FeatureComparison(comparisonOptional,
                featureDescription ?: throw Util.missingProperty("featureDescription",
                        "description", reader))
    }

    override fun toJson(writer: JsonWriter, value: FeatureComparison?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comparison_optional")
        this.stringAdapter.toJson(writer, value.comparisonOptional)
        writer.name("description")
        // The description is non-null in the type, so a full nested value is written here.
        this.featureDescriptionAdapter.toJson(writer, value.featureDescription)
        writer.endObject()
    }
}
