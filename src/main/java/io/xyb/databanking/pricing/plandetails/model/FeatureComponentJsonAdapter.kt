/*
 * Reads and writes FeatureComponent as a JSON object with two optional keys, passing each value to
 * the Moshi adapter for its component type. Neither key is required, so an empty object {} yields
 * a FeatureComponent with both fields null.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class FeatureComponentJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureComponent>() {
    /**
     * Index 0 selects the button branch in fromJson and index 1 selects the progress bar branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button", "progress_bar")

    private val nullableButtonFeatureComponentAdapter: JsonAdapter<ButtonFeatureComponent?> =
            moshi.adapter<ButtonFeatureComponent?>(ButtonFeatureComponent::class.java, emptySet(), "button")

    private val nullableProgressBarFeatureComponentAdapter: JsonAdapter<ProgressBarFeatureComponent?> =
            moshi.adapter<ProgressBarFeatureComponent?>(ProgressBarFeatureComponent::class.java, emptySet(), "progressBar")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeatureComponent {
        reader.beginObject()
        var button: ButtonFeatureComponent? = null
        var progressBar: ProgressBarFeatureComponent? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate "button" key replaces the earlier value.
                0 -> button = nullableButtonFeatureComponentAdapter.fromJson(reader)
                1 -> progressBar = nullableProgressBarFeatureComponentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets the read continue past
                    // unrecognised keys.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureComponent(
            button = button,
            progressBar = progressBar
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: FeatureComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written in the same order, and null members go to the writer as
        // null values, so the writer's serializeNulls setting decides whether those keys appear.
        writer.beginObject()
        writer.name("button")
        nullableButtonFeatureComponentAdapter.toJson(writer, value_.button)
        writer.name("progress_bar")
        nullableProgressBarFeatureComponentAdapter.toJson(writer, value_.progressBar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FeatureComponent)"
    }
}
