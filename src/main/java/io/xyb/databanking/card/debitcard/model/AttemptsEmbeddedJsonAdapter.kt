/*
 * Converts AttemptsEmbedded to and from a JSON object with attempts_left, blocked and
 * blocked_until. All three values are nullable and go straight into the constructor. So a missing
 * key and an explicit null both give null, and no presence flags are needed. The Date value is
 * handled by whatever Date adapter the given Moshi instance resolves when this adapter is built,
 * so that adapter decides the date format.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

class AttemptsEmbeddedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttemptsEmbedded>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attempts_left", "blocked",
      "blocked_until")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attemptsLeft")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "blocked")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "blockedUntil")

  override fun fromJson(reader: JsonReader): AttemptsEmbedded? {
    var attemptsLeftValue: Int? = null
    var blockedValue: Boolean? = null
    var blockedUntilValue: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, so {"blocked":true,"attempts_left":2} fills
      // blockedValue from branch 1 and attemptsLeftValue from branch 0, whatever the key order.
      when (reader.selectName(options)) {
        0 -> attemptsLeftValue = nullableIntAdapter.fromJson(reader)
        1 -> blockedValue = nullableBooleanAdapter.fromJson(reader)
        2 -> blockedUntilValue = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttemptsEmbedded(
        attemptsLeft = attemptsLeftValue,
        blocked = blockedValue,
        blockedUntil = blockedUntilValue
    )
  }

  /**
   * Unlike reading, a null object is rejected here, and each property is written under its
   * snake_case name even when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: AttemptsEmbedded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attempts_left")
    nullableIntAdapter.toJson(writer, value_.attemptsLeft)
    writer.name("blocked")
    nullableBooleanAdapter.toJson(writer, value_.blocked)
    writer.name("blocked_until")
    nullableDateAdapter.toJson(writer, value_.blockedUntil)
    writer.endObject()
  }

  /**
   * 38 is the exact output length: 21 characters of prefix, 16 for the name and one parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AttemptsEmbedded").append(')') }
}
