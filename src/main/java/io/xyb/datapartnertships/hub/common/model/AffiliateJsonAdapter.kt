/*
 * Maps an Affiliate to and from a JSON object of twelve optional members. The name table pairs
 * JSON keys with properties when reading, and literal names do the same when writing. Three value
 * adapters, fetched once from the Moshi instance, cover the integer, text and boolean members. The
 * text adapter serves nine properties and the integer adapter serves two. Because the key
 * provider_id is spelled differently from the property providerId, both the table and toJson must
 * use the JSON spelling.
 */
package io.xyb.datapartnertships.hub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AffiliateJsonAdapter(moshi: Moshi) : JsonAdapter<Affiliate>() {
    /**
     * Index order must match fromJson's branches: "newAffiliate" is position 4 and "country" is
     * 11. Inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "provider_id", "name", "category", "subCategory", "newAffiliate",
            "affiliateCategoryOrderId", "displayUrl", "logoUrl", "logoListingUrl",
            "backgroundUrl", "clickThroughUrl", "country"
    )

    // Boxed types so that the adapters accept JSON nulls
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "providerId")

    /**
     * Shared by all nine text members, although it is requested under the name of the first.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newAffiliate")

    /**
     * Every local starts as null, so a missing member yields a null property rather than an error.
     * A duplicate key overwrites the earlier value with the last one read.
     */
    override fun fromJson(reader: JsonReader): Affiliate {
        reader.beginObject()

        var providerId: Int? = null
        var name: String? = null
        var category: String? = null
        var subCategory: String? = null
        var newAffiliate: Boolean? = null
        var affiliateCategoryOrderId: Int? = null
        var displayUrl: String? = null
        var logoUrl: String? = null
        var logoListingUrl: String? = null
        var backgroundUrl: String? = null
        var clickThroughUrl: String? = null
        var country: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> providerId = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> category = nullableStringAdapter.fromJson(reader)
                3 -> subCategory = nullableStringAdapter.fromJson(reader)
                4 -> newAffiliate = nullableBooleanAdapter.fromJson(reader)
                // Reuses the adapter fetched for providerId, since both properties are boxed Int.
                5 -> affiliateCategoryOrderId = nullableIntAdapter.fromJson(reader)
                6 -> displayUrl = nullableStringAdapter.fromJson(reader)
                7 -> logoUrl = nullableStringAdapter.fromJson(reader)
                8 -> logoListingUrl = nullableStringAdapter.fromJson(reader)
                9 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                10 -> clickThroughUrl = nullableStringAdapter.fromJson(reader)
                11 -> country = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key is skipped together with its value, whatever its
                    // nesting, and the loop continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Affiliate(
                providerId = providerId,
                name = name,
                category = category,
                subCategory = subCategory,
                newAffiliate = newAffiliate,
                affiliateCategoryOrderId = affiliateCategoryOrderId,
                displayUrl = displayUrl,
                logoUrl = logoUrl,
                logoListingUrl = logoListingUrl,
                backgroundUrl = backgroundUrl,
                clickThroughUrl = clickThroughUrl,
                country = country
        )
    }

    /**
     * Null input throws. Otherwise all twelve members are written in table order, and null values
     * appear as JSON null or are omitted according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Affiliate?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Must match the name read at index 0 so that written output can be read back.
        writer.name("provider_id")
        nullableIntAdapter.toJson(writer, value.providerId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("subCategory")
        nullableStringAdapter.toJson(writer, value.subCategory)
        writer.name("newAffiliate")
        nullableBooleanAdapter.toJson(writer, value.newAffiliate)
        writer.name("affiliateCategoryOrderId")
        nullableIntAdapter.toJson(writer, value.affiliateCategoryOrderId)
        writer.name("displayUrl")
        nullableStringAdapter.toJson(writer, value.displayUrl)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("logoListingUrl")
        nullableStringAdapter.toJson(writer, value.logoListingUrl)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("clickThroughUrl")
        nullableStringAdapter.toJson(writer, value.clickThroughUrl)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact label length: 20 for the prefix, 2 for the parentheses and 9 for the
        // type name.
        return buildString(31) {
            append("GeneratedJsonAdapter").append('(').append("Affiliate").append(')')
        }
    }
}
