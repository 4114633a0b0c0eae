/*
 * Converts a GiftCardBrandResponse to and from a JSON object with five optional members. Reading
 * looks up each key in a name table, and writing emits every member in a fixed order. Each value
 * goes through one of three adapters fetched once from the Moshi instance at construction, and the
 * text members share one of them. Neither direction keeps state between calls.
 */
package io.xyb.datapartnertships.giftcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GiftCardBrandResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardBrandResponse>() {

    /**
     * Positions matter: selectName returns the index of the matched key, so "cashbackPercentage"
     * yields 2, and the when branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "brandName", "brandCode", "cashbackPercentage", "redemptionMethods", "logoUrl"
    )

    /**
     * Shared by brandName, brandCode and logoUrl, although it is requested under the first of
     * those names.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "brandName")

    // Boxed type so that the adapter accepts JSON nulls
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "cashbackPercentage")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "redemptionMethods")

    /**
     * Every local starts as null, so a key absent from the input leaves that property null instead
     * of failing. A repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): GiftCardBrandResponse {
        reader.beginObject()

        var brandName: String? = null
        var brandCode: String? = null
        var cashbackPercentage: Double? = null
        var redemptionMethods: List<String>? = null
        var logoUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brandName = nullableStringAdapter.fromJson(reader)
                1 -> brandCode = nullableStringAdapter.fromJson(reader)
                2 -> cashbackPercentage = nullableDoubleAdapter.fromJson(reader)
                3 -> redemptionMethods = nullableListOfStringAdapter.fromJson(reader)
                4 -> logoUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed together with its whole value, nested or not, so
                    // extra members are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GiftCardBrandResponse(
                brandName = brandName,
                brandCode = brandCode,
                cashbackPercentage = cashbackPercentage,
                redemptionMethods = redemptionMethods,
                logoUrl = logoUrl
        )
    }

    /**
     * Null input throws instead of writing a JSON null. A null property is passed to its adapter
     * as a JSON null, which the writer keeps or drops according to its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GiftCardBrandResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value.brandName)
        writer.name("brandCode")
        nullableStringAdapter.toJson(writer, value.brandCode)
        writer.name("cashbackPercentage")
        nullableDoubleAdapter.toJson(writer, value.cashbackPercentage)
        writer.name("redemptionMethods")
        nullableListOfStringAdapter.toJson(writer, value.redemptionMethods)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact label length: 20 for the prefix, 2 for the parentheses and 21 for
     * the type name.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter").append('(').append("GiftCardBrandResponse").append(')')
    }
}
