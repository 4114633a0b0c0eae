/*
 * Reads and writes ResolveScaChallenge as a JSON object with keys id, result and
 * was_card_unlocked. fromJson gathers each field into a local nullable, skips unknown keys and
 * builds the object only after the whole object is read, so all three keys are required and none
 * may be null. toJson writes the same three keys in a fixed order.
 */
package io.xyb.datapayments.strongcustomerauthentication.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveScaChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveScaChallenge>() {
  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("ResolveScaChallenge").append(')')
  }

  /**
   * The index of each name here is what selectName returns, so this list must stay in step with
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "result", "was_card_unlocked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "wasCardUnlocked")

  override fun fromJson(reader: JsonReader): ResolveScaChallenge {
    var id: String? = null
    var result: String? = null
    var wasCardUnlocked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here at once, while a key never seen fails
        // later in the constructor call.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> result = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        2 -> wasCardUnlocked = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wasCardUnlocked", "was_card_unlocked", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here means its key was absent, which throws JsonDataException naming both
    // the Kotlin and the JSON name.
    return ResolveScaChallenge(
        id = id ?: throw Util.missingProperty("id", "id", reader), result = result ?: throw
        Util.missingProperty("result", "result", reader), wasCardUnlocked = wasCardUnlocked ?:
        throw Util.missingProperty("wasCardUnlocked", "was_card_unlocked", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResolveScaChallenge?) {
    // Only non-null values are accepted, and wrapping the adapter with nullSafe() lets a null be
    // written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.name("was_card_unlocked")
    booleanAdapter.toJson(writer, value_.wasCardUnlocked)
    writer.endObject()
  }
}
