/*
 * Reads and writes ExpandedTransactionFee as a JSON object field by field, using three value
 * adapters obtained once from the given Moshi instance. fromJson matches each key against the
 * fixed options list, routes the value to a local and builds the model once the object closes.
 * toJson writes all nine keys in a fixed order. The options order and the when branch indices must
 * stay in step, because a key's position is its only link to a field.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.math.BigDecimal

class ExpandedTransactionFeeJsonAdapter(moshi: Moshi) : JsonAdapter<ExpandedTransactionFee>() {
  /**
   * selectName returns the position in this list. For example, "fee_percentage" is index 3, so its
   * value lands in feePercentage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fee_amount", "fee_type",
      "fee_amount_default", "fee_percentage", "maximum_amount", "minimum_amount", "description",
      "free_count", "fee_package_type")

  /**
   * One adapter serves all four amount fields, so whatever the Moshi instance provides for
   * BigDecimal decides how every amount is parsed and written.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "feeAmount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "feeType")

  /**
   * The boxed Integer class lets a JSON null come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "freeCount")

  override fun fromJson(reader: JsonReader): ExpandedTransactionFee? {
    reader.beginObject()
    var feeAmount: BigDecimal? = null
    var feeType: String? = null
    var feeAmountDefault: BigDecimal? = null
    var feePercentage: String? = null
    var maximumAmount: BigDecimal? = null
    var minimumAmount: BigDecimal? = null
    var description: String? = null
    var freeCount: Int? = null
    var feePackageType: String? = null
    // If a key appears twice, its last value wins, and any key never seen leaves its local null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feeAmount = nullableBigDecimalAdapter.fromJson(reader)

        1 -> feeType = nullableStringAdapter.fromJson(reader)

        2 -> feeAmountDefault = nullableBigDecimalAdapter.fromJson(reader)

        3 -> feePercentage = nullableStringAdapter.fromJson(reader)

        4 -> maximumAmount = nullableBigDecimalAdapter.fromJson(reader)

        5 -> minimumAmount = nullableBigDecimalAdapter.fromJson(reader)

        6 -> description = nullableStringAdapter.fromJson(reader)

        7 -> freeCount = nullableIntAdapter.fromJson(reader)

        8 -> feePackageType = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped so the reader lands on the next key, whatever
          // shape the unknown value has.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExpandedTransactionFee(
        feeAmount = feeAmount,
        feeType = feeType,
        feeAmountDefault = feeAmountDefault,
        feePercentage = feePercentage,
        maximumAmount = maximumAmount,
        minimumAmount = minimumAmount,
        description = description,
        freeCount = freeCount,
        feePackageType = feePackageType
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExpandedTransactionFee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field gets its key even when null, and the null goes to the value adapter as a JSON
    // null, so whether those keys appear depends on the writer's null setting.
    writer.beginObject()
    writer.name("fee_amount")
    nullableBigDecimalAdapter.toJson(writer, value_.feeAmount)
    writer.name("fee_type")
    nullableStringAdapter.toJson(writer, value_.feeType)
    writer.name("fee_amount_default")
    nullableBigDecimalAdapter.toJson(writer, value_.feeAmountDefault)
    writer.name("fee_percentage")
    nullableStringAdapter.toJson(writer, value_.feePercentage)
    writer.name("maximum_amount")
    nullableBigDecimalAdapter.toJson(writer, value_.maximumAmount)
    writer.name("minimum_amount")
    nullableBigDecimalAdapter.toJson(writer, value_.minimumAmount)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("free_count")
    nullableIntAdapter.toJson(writer, value_.freeCount)
    writer.name("fee_package_type")
    nullableStringAdapter.toJson(writer, value_.feePackageType)
    writer.endObject()
  }

  /**
   * Capacity 44 equals the finished label's length, 21 plus 22 plus 1, so the builder never grows.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ExpandedTransactionFee").append(')')
    }
}
