/*
 * Reads and writes a Promotion as a JSON object whose snake_case keys map onto the model's
 * camelCase properties. The nested Int, String and Date adapters are resolved once from the
 * supplied Moshi and reused for every call. fromJson gathers values into locals while walking the
 * object and builds the Promotion only after the closing brace, so the required id can be checked
 * once every key has been seen. toJson writes the same seven keys in a fixed order.
 */
package io.xyb.datauser.promotions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class PromotionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Promotion>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so inserting
     * or reordering an entry means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "status",
            "title",
            "description",
            "date_ends",
            "date_expires",
            "date_redeemed")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    /**
     * Building this adapter requires the supplied Moshi to resolve a Date adapter; one instance
     * serves all three date fields.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "dateEnds")

    override fun fromJson(reader: JsonReader): Promotion {
        var `id`: Int? = null
        var `status`: String? = null
        var `title`: String? = null
        var `description`: String? = null
        var `dateEnds`: Date? = null
        var `dateExpires`: Date? = null
        var `dateRedeemed`: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each recognised key overwrites its local, so if a key repeats, the last value wins:
            // {"id":1,"id":2} yields id 2.
            when (reader.selectName(options)) {
                // A JSON null for id is rejected here instead of being stored, while every other
                // field accepts null.
                0 -> `id` = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> `status` = nullableStringAdapter.fromJson(reader)
                2 -> `title` = nullableStringAdapter.fromJson(reader)
                3 -> `description` = nullableStringAdapter.fromJson(reader)
                4 -> `dateEnds` = nullableDateAdapter.fromJson(reader)
                5 -> `dateExpires` = nullableDateAdapter.fromJson(reader)
                6 -> `dateRedeemed` = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared leave their locals null, so {"id":5,"extra":1} gives id 5 with
        // all other properties null and extra skipped; an object with no id fails here with a
        // missing-property error.
        return Promotion(
                `id` = `id` ?: throw Util.missingProperty("id", "id", reader),
                `status` = `status`,
                `title` = `title`,
                `description` = `description`,
                `dateEnds` = `dateEnds`,
                `dateExpires` = `dateExpires`,
                `dateRedeemed` = `dateRedeemed`
        )
    }

    override fun toJson(writer: JsonWriter, value_: Promotion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("date_ends")
        nullableDateAdapter.toJson(writer, value_.dateEnds)
        writer.name("date_expires")
        nullableDateAdapter.toJson(writer, value_.dateExpires)
        writer.name("date_redeemed")
        nullableDateAdapter.toJson(writer, value_.dateRedeemed)
        writer.endObject()
    }

    /**
     * The capacity 31 equals the length of "GeneratedJsonAdapter(Promotion)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Promotion").append(')')
    }
}
