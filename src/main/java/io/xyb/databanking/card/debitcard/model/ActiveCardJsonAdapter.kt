/*
 * Moshi adapter for ActiveCard, whose four fields are all optional. fromJson fills each field from
 * its key when present, keeps null for absent keys or JSON nulls, skips unknown keys, and never
 * throws for a missing field. toJson writes all four keys every time and emits null for unset
 * values, so a round trip turns absent keys into explicit nulls.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

@Suppress("unused")
class ActiveCardJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveCard>() {
    /**
     * The index of each name is the branch number used in fromJson: id 0, designCode 1, currency
     * 2, lastDigits 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "designCode",
            "currency",
            "lastDigits")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "id")
    /**
     * One string adapter is shared by designCode, currency and lastDigits.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "designCode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ActiveCard {
        var id: Long? = null
        var designCode: String? = null
        var currency: String? = null
        var lastDigits: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys are not rejected: for {"currency":"A","currency":"B"} the later value
            // B wins.
            when (reader.selectName(this.options)) {
                0 -> id = this.nullableLongAdapter.fromJson(reader)
                1 -> designCode = this.nullableStringAdapter.fromJson(reader)
                2 -> currency = this.nullableStringAdapter.fromJson(reader)
                3 -> lastDigits = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActiveCard(id = id,
                designCode = designCode,
                currency = currency,
                lastDigits = lastDigits)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ActiveCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value.id)
        writer.name("designCode")
        this.nullableStringAdapter.toJson(writer, value.designCode)
        writer.name("currency")
        this.nullableStringAdapter.toJson(writer, value.currency)
        writer.name("lastDigits")
        this.nullableStringAdapter.toJson(writer, value.lastDigits)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the exact length: 21 for the prefix, 10 for the name and 1 for the parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("ActiveCard")
            append(')')
        }
    }
}
