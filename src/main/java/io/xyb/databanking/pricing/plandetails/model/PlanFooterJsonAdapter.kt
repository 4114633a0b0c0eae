/*
 * Reads and writes PlanFooter as a JSON object with the keys footer_style, footer_title and
 * footer_action_identifier. The init block builds the key table and one nullable String adapter
 * from the given Moshi. Every field goes through that one String adapter in both directions.
 * fromJson matches keys against the table by index, and toJson writes the same keys back in a
 * fixed order.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlanFooterJsonAdapter(moshi: Moshi) : JsonAdapter<PlanFooter>() {
    /**
     * The order of these keys fixes the indexes 0, 1 and 2 that selectName returns in fromJson, so
     * reordering the strings without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val options = JsonReader.Options.of(
            "footer_style",
            "footer_title",
            "footer_action_identifier"
        )
        this.options = options
        val adapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "footerStyle")
        this.nullableStringAdapter = adapter
    }

    public override fun toString(): String {
        // The buffer is presized to the length of the full label so the three appends below fit
        // without growing it.
        val sb = StringBuilder("GeneratedJsonAdapter(PlanFooter)"
            .length
        )
        sb.append("GeneratedJsonAdapter(")
        sb.append("PlanFooter")
        sb.append(')')
        return sb.toString()
    }

    public override fun fromJson(reader: JsonReader): PlanFooter {
        val `__reader`: JsonReader = reader
        // Each field starts as null, so a key absent from the JSON leaves its property null, and a
        // repeated key keeps the last value read.
        var footerStyle: String? = null
        var footerTitle: String? = null
        var footerActionIdentifier: String? = null
        `__reader`.beginObject()
        while (`__reader`.hasNext()) {
            when (`__reader`.selectName(options)) {
                // Unknown key: skip it together with its value
                -1 -> {
                    `__reader`.skipName()
                    `__reader`.skipValue()
                }
                0 -> {
                    footerStyle = nullableStringAdapter.fromJson(`__reader`)
                }
                1 -> {
                    footerTitle = nullableStringAdapter.fromJson(`__reader`)
                }
                2 -> {
                    footerActionIdentifier = nullableStringAdapter.fromJson(`__reader`)
                }
            }

        }
        `__reader`.endObject()
        return PlanFooter(footerStyle, footerTitle, footerActionIdentifier)
    }

    /**
     * A null PlanFooter throws instead of writing JSON null; null fields inside a non-null value
     * still go through the String adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: PlanFooter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        val `__writer`: JsonWriter = writer
        val value: PlanFooter = value_
        `__writer`.beginObject()
        `__writer`.name("footer_style")
        nullableStringAdapter.toJson(`__writer`, value.footerStyle)
        `__writer`.name("footer_title")
        nullableStringAdapter.toJson(`__writer`, value.footerTitle)
        `__writer`.name("footer_action_identifier")
        nullableStringAdapter.toJson(`__writer`, value.footerActionIdentifier)
        `__writer`.endObject()
    }
}
