/*
 * Reads and writes ExpandedTransactionStats through Moshi's streaming API. Keys are matched by
 * their position in options, and unknown keys are skipped. Because all four fields are nullable, a
 * missing key or a JSON null just leaves that field null. One BigDecimal adapter serves both total
 * and average.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class ExpandedTransactionStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpandedTransactionStats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", 
      "count", "average", "period")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "total")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "period")

  /**
   * An empty object {} gives a stats value with every field null. If a key repeats, the last
   * occurrence wins.
   */
  override fun fromJson(reader: JsonReader): ExpandedTransactionStats {
    var total: BigDecimal? = null
    var count: Int? = null
    var average: BigDecimal? = null
    var period: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = nullableBigDecimalAdapter.fromJson(reader)
        }
        1 -> {
          count = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          average = nullableBigDecimalAdapter.fromJson(reader)
        }
        3 -> {
          period = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so malformed trailing JSON fails before any value
    // is returned.
    return ExpandedTransactionStats(
        total = total,
        count = count,
        average = average,
        period = period
    )
  }

  override fun toJson(writer: JsonWriter, value: ExpandedTransactionStats?) {
    // Only the top-level value is refused when null. Null fields inside it are passed on to the
    // writer.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableBigDecimalAdapter.toJson(writer, value.total)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("average")
    nullableBigDecimalAdapter.toJson(writer, value.average)
    writer.name("period")
    nullableStringAdapter.toJson(writer, value.period)
    writer.endObject()
  }

  /**
   * The buffer size 46 is the exact result length: 21 plus 24 for the type name plus 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ExpandedTransactionStats").append(')') }
}
