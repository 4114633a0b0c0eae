/*
 * Reads and writes ProgressBarFeatureComponent as a JSON object with the keys color, value and
 * description, using three delegate adapters fetched from Moshi at construction. All three fields
 * are optional, because an absent key and a JSON null both give null. Unknown keys are skipped, so
 * an empty object {} parses to a component whose fields are all null.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.model.ParameterisedMessage

class ProgressBarFeatureComponentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProgressBarFeatureComponent>() {
    /**
     * This order must match the when branches in fromJson, where color is 0, value is 1 and
     * description is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "value", "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "color")

    /**
     * The boxed Double lets a null be read as null, and a number such as 42 or 42.5 is read as a
     * Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "value")

    private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
        moshi.adapter(ParameterisedMessage::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): ProgressBarFeatureComponent {
        reader.beginObject()
        var color: String? = null
        var value: Double? = null
        var description: ParameterisedMessage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableDoubleAdapter.fromJson(reader)
                2 -> description = nullableParameterisedMessageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProgressBarFeatureComponent(
            color,
            value, description)
    }

    /**
     * A null value throws instead of being written as null. All three keys are written in options
     * order, and whether null fields appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: ProgressBarFeatureComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value.value)
        writer.name("description")
        nullableParameterisedMessageAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ProgressBarFeatureComponent" + ')'
    }
}
