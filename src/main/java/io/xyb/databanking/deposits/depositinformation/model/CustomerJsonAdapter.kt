/*
 * Converts Customer to and from JSON using the keys cards and default_card. fromJson fills two
 * locals while scanning, skips unknown keys and builds Customer once the object closes. toJson
 * writes both keys in the same order.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Customer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards", "default_card")

  private val cardsDataAdapter: JsonAdapter<CardsData> = moshi.adapter(CardsData::class.java,
      emptySet(), "cardsData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "defaultCard")

  public override fun toString(): String = "GeneratedJsonAdapter(Customer)"

  public override fun fromJson(reader: JsonReader): Customer {
    var cardsData: CardsData? = null
    var defaultCard: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // cards is required: a JSON null throws here, and an absent key throws missingProperty
        // when Customer is built.
        0 -> cardsData = cardsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardsData",
            "cards", reader)
        // A null default_card and an absent one both yield null.
        1 -> defaultCard = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key, so
          // extra fields never break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Customer(
        cardsData = cardsData ?: throw Util.missingProperty("cardsData", "cards", reader),
        defaultCard = defaultCard
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Customer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    cardsDataAdapter.toJson(writer, value_.cardsData)
    writer.name("default_card")
    nullableStringAdapter.toJson(writer, value_.defaultCard)
    writer.endObject()
  }
}
