/*
 * Converts ResolveScaChallengeRequest to and from JSON. Five constructor fields are required and
 * non-null, and the sixth key is a nullable property set after construction, so its presence is
 * tracked apart from its value. fromJson reads keys in any order, skips unknown ones and fails on
 * missing or null required keys, and toJson writes all six keys in a fixed order.
 */
package io.xyb.datapayments.strongcustomerauthentication.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveScaChallengeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveScaChallengeRequest>() {
  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("ResolveScaChallengeRequest").append(')')
  }

  /**
   * selectName returns the position in this list, so index 5 is the optional reference key, and
   * reordering the list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "delegated_result",
      "verification_method", "token", "should_unlock_card", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "shouldUnlockCard")

  /**
   * This adapter is nullable so that an explicit JSON null for the reference is accepted instead
   * of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): ResolveScaChallengeRequest {
    var id: String? = null
    var delegatedResult: String? = null
    var verificationMethod: String? = null
    var token: String? = null
    var shouldUnlockCard: Boolean? = null
    // Records whether the reference key appeared at all: if it is absent, the property keeps its
    // own default, while a key given as null overwrites that default with null.
    var quaritecReferenceSet: Boolean = false
    var quaritecReference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> delegatedResult = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("delegatedResult", "delegated_result", reader)
        2 -> verificationMethod = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("verificationMethod", "verification_method", reader)
        3 -> token = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("token", "token", reader)
        4 -> shouldUnlockCard = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("shouldUnlockCard", "should_unlock_card", reader)
        5 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws JsonDataException for the first required field that is still null, so JSON that lacks
    // token fails here even though the other four fields were read.
    val result = ResolveScaChallengeRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
    delegatedResult = delegatedResult ?: throw Util.missingProperty("delegatedResult",
        "delegated_result", reader), verificationMethod = verificationMethod ?: throw
        Util.missingProperty("verificationMethod", "verification_method", reader), token =
        token ?: throw Util.missingProperty("token", "token", reader),
      shouldUnlockCard = shouldUnlockCard ?: throw Util.missingProperty("shouldUnlockCard",
          "should_unlock_card", reader))
    // The reference is not a constructor parameter, so it is assigned only after the object exists
    // and only if its key was read.
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ResolveScaChallengeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("delegated_result")
    stringAdapter.toJson(writer, value_.delegatedResult)
    writer.name("verification_method")
    stringAdapter.toJson(writer, value_.verificationMethod)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("should_unlock_card")
    booleanAdapter.toJson(writer, value_.shouldUnlockCard)
    // The reference goes through the nullable adapter, so a null value is handed to the writer as
    // JSON null rather than throwing.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
