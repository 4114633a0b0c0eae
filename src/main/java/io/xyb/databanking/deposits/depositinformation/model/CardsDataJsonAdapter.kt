/*
 * Reads and writes CardsData, where count is required but the card list under "data" may be absent
 * or null. The Moshi adapter for the parameterized List type handles every card in that list.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CardsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    /**
     * Built for List<CardData>, so each element goes through the CardData adapter; one card that
     * fails to parse aborts the whole read.
     */
    private val nullableListOfCardDataAdapter: JsonAdapter<List<CardData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CardData::class.java),
            emptySet(),
            "cardsData",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CardsData)"

    override fun fromJson(reader: JsonReader): CardsData {
        var count: Int? = null
        var cardsData: List<CardData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                // There is no null check here, so both a JSON null and a missing key leave
                // cardsData null.
                1 -> cardsData = nullableListOfCardDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CardsData(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            cardsData = cardsData,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CardsData?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        // count is written as it is and need not equal the list size; nothing here checks one
        // against the other.
        intAdapter.toJson(writer, value.count)
        writer.name("data")
        nullableListOfCardDataAdapter.toJson(writer, value.cardsData)
        writer.endObject()
    }
}
