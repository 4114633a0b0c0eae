/*
 * Reads and writes DebitCardInfoResponse JSON with the keys data, message and status. The
 * constructor takes only data, while message and status are properties assigned after
 * construction. Each of those two has a flag, so a key missing from the payload leaves the
 * constructed value alone instead of clearing it.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DebitCardInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DebitCardInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableDebitCardInfoAdapter: JsonAdapter<DebitCardInfo?> = moshi.adapter<DebitCardInfo?>(DebitCardInfo::class.java,
      emptySet(), "data")

  /**
   * message is read as a nullable Int, so a non-numeric value under that key makes the read fail
   * instead of being stored.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DebitCardInfoResponse" + ")"

  override fun fromJson(reader: JsonReader): DebitCardInfoResponse {
    var data: DebitCardInfo? = null
    var messageSet = false
    var message: Int? = null
    var statusSet = false
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key and a JSON null both yield null. A present object is decoded by the
        // DebitCardInfo adapter the Moshi instance supplies.
        0 -> data = nullableDebitCardInfoAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DebitCardInfoResponse(
        data = data
    ).apply {
      // Keeps the constructed value when the key was absent. A present key, even holding null,
      // overrides it.
      this.message = if (messageSet) message else this.message
      this.status = if (statusSet) status else this.status
    }
  }

  /**
   * Always writes all three keys, including the two properties that the constructor does not take.
   */
  override fun toJson(writer: JsonWriter, value_: DebitCardInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDebitCardInfoAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
