/*
 * Parses and writes PossibleNewJointAccount as a JSON object with a single required currency
 * string. Other keys are skipped. An explicit null currency fails immediately, and a missing one
 * fails after the object closes. toJson refuses a null value.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PossibleNewJointAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PossibleNewJointAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "currency")

  override fun fromJson(reader: JsonReader): PossibleNewJointAccount {
    var result0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val result0NonNull = stringAdapter.fromJson(reader)
            // The reader's path is included in the error, which shows which element of a list held
            // the null.
            if (result0NonNull == null) throw Util.unexpectedNull("currency", "currency", reader)
            result0 = result0NonNull
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so an object such as {} or {"code":"x"} fails here.
    val result0NonNull = result0 ?: throw Util.missingProperty("currency", "currency", reader)

    return PossibleNewJointAccount(
        currency = result0NonNull
    )
  }

  override fun toJson(writer: JsonWriter, value_: PossibleNewJointAccount?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  override fun toString(): String {
    // 45 is the exact length: 21 for the prefix, 23 for the name and 1 for the parenthesis.
    return buildString(capacity = 45) {
        append("GeneratedJsonAdapter(").append("PossibleNewJointAccount").append(')')
    }
  }
}
