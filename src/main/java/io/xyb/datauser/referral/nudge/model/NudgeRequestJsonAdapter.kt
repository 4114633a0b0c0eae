/*
 * Converts NudgeRequest to and from a JSON object with Moshi. Reading walks the object's keys
 * once, matches each against a fixed name table and fills local variables. It then builds the
 * object and only afterwards assigns quaritecReference, which is not a constructor parameter.
 * Writing always sends both keys in a fixed order, and unknown keys are skipped when reading.
 */
package io.xyb.datauser.referral.nudge.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NudgeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NudgeRequest>() {
  /**
   * The order of these names gives the indexes that selectName returns: 0 for to_quaritec_references
   * and 1 for quaritec_reference, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("to_quaritec_references",
      "quaritec_reference")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "toQuaritecReferences")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): NudgeRequest {
    var toQuaritecReferences: List<String>? = null
    var quaritecReference: String? = null
    // Separates an absent key from an explicit null: {"quaritec_reference": null} sets the property
    // to null, while a missing key leaves the new object's own value untouched.
    var quaritecReferenceDone: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws, because the list is non-null.
        0 -> toQuaritecReferences =
            listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toQuaritecReferences",
            "to_quaritec_references", reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceDone = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NudgeRequest(
        toQuaritecReferences = toQuaritecReferences ?: throw Util.missingProperty("toQuaritecReferences",
            "to_quaritec_references", reader)
    ).apply {
      if (quaritecReferenceDone) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: NudgeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("to_quaritec_references")
    listOfStringAdapter.toJson(writer, value_.toQuaritecReferences)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NudgeRequest").append(')') }
}
