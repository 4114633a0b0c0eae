/*
 * Converts LightweightTransaction to and from JSON with Moshi. Reading loops over the object's
 * keys, keeping each known value in a nullable local and skipping unknown keys together with their
 * values. Once the object closes, both locals must be set or construction fails. A key present
 * with a JSON null fails at once through unexpectedNull, while a key never seen fails after the
 * loop through missingProperty, so the two cases raise different errors.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [LightweightTransaction].
 */
public class LightweightTransactionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LightweightTransaction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transaction_id",
      "transaction_direction")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "transactionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionDirection")

  /**
   * 44 equals the exact text length: 21 prefix characters, 22 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LightweightTransaction").append(')')
  }

  public override fun fromJson(reader: JsonReader): LightweightTransaction {
    // The locals are nullable even though both properties are not, so that a key missing from the
    // JSON can be detected after the loop.
    var transactionId: Long? = null
    var transactionDirection: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one in the local.
      when (reader.selectName(options)) {
        0 -> {
          transactionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId",
              "transaction_id", reader)
        }
        1 -> {
          transactionDirection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionDirection", "transaction_direction", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LightweightTransaction(
        transactionId = transactionId ?: throw Util.missingProperty("transactionId",
        "transaction_id", reader),
        transactionDirection = transactionDirection ?: throw Util.missingProperty("transactionDirection", "transaction_direction", reader)
    )
  }

  /**
   * A null value throws rather than being written, and both keys are always emitted in the same
   * order.
   */
  public override fun toJson(writer: JsonWriter, value_: LightweightTransaction?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transaction_id")
    longAdapter.toJson(writer, value_.transactionId)
    writer.name("transaction_direction")
    stringAdapter.toJson(writer, value_.transactionDirection)
    writer.endObject()
  }
}
