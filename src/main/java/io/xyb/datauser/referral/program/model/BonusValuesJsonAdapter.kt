/*
 * Moshi adapter that maps BonusValues to a JSON object with first_bonus and second_bonus. Reading
 * fills two nullable locals by key index and skips unknown keys, then calls the constructor.
 * Writing sends both keys in that order.
 */
package io.xyb.datauser.referral.program.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BonusValuesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BonusValues>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first_bonus", "second_bonus")

  /**
   * One boxed-Integer adapter serves both fields, even though it is requested under the firstBonus
   * name.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "firstBonus")

  override fun fromJson(reader: JsonReader): BonusValues {
    var firstBonus: Int? = null
    var secondBonus: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null leaves the field null rather than throwing, and toEntity later turns that
        // null into 0.
        0 -> firstBonus = nullableIntAdapter.fromJson(reader)
        1 -> secondBonus = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BonusValues(
        firstBonus = firstBonus,
        secondBonus = secondBonus
    )
  }

  /**
   * Throws on a null BonusValues; wrap with nullSafe() to allow writing null.
   */
  override fun toJson(writer: JsonWriter, value_: BonusValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_bonus")
    nullableIntAdapter.toJson(writer, value_.firstBonus)
    writer.name("second_bonus")
    nullableIntAdapter.toJson(writer, value_.secondBonus)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BonusValues").append(')') }
}
