/*
 * Reads and writes BalanceLimit as a JSON object with two required keys, "value" and
 * "is_selectable". fromJson collects them in any order into nullable locals and skips unknown
 * names. A key present with null throws, and so does a missing key; either error names the Kotlin
 * property and the JSON key. toJson writes both keys in that fixed order.
 */
package io.xyb.dataccounts.bizaccounts.balancelimits.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class BalanceLimitJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceLimit>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "is_selectable")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  /**
   * javaPrimitiveType gives the primitive boolean adapter, which does not accept a JSON null as a
   * value.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSelectable")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BalanceLimit").append(')') }

  override fun fromJson(reader: JsonReader): BalanceLimit {
    var amount: MonetaryAmount? = null
    // Boxed so that null can mean "not seen yet", while false stays a real value.
    var isSelectable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> amount = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "value", reader)
          1 -> isSelectable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSelectable", "is_selectable", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Both properties need a value: for example {"value": {...}} alone throws missingProperty for
    // isSelectable with the JSON name is_selectable.
    return BalanceLimit(
        amount = amount ?: throw Util.missingProperty("amount", "value", reader),
        isSelectable = isSelectable ?: throw Util.missingProperty("isSelectable", "is_selectable",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BalanceLimit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    monetaryAmountAdapter.toJson(writer, value_.amount)

    writer.name("is_selectable")
    booleanAdapter.toJson(writer, value_.isSelectable)

    writer.endObject()
  }
}
