/*
 * Serializes KyjAnswersRequest by handing each of its two required nested objects to its own
 * adapter. fromJson reads keys in any order, skips unknown ones, and throws if either value is
 * null or absent. toJson writes relationship, then reason.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
class KyjAnswersRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KyjAnswersRequest>() {
  /**
   * selectName yields 0 for relationship and 1 for reason, matching the when branches, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("relationship", "reason")

  private val relationshipRequestAdapter: JsonAdapter<RelationshipRequest> =
      moshi.adapter(RelationshipRequest::class.java, emptySet(), "relationshipRequest")

  private val reasonRequestAdapter: JsonAdapter<ReasonRequest> =
      moshi.adapter(ReasonRequest::class.java, emptySet(), "reason")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("KyjAnswersRequest").append(')') }

  public override fun fromJson(reader: JsonReader): KyjAnswersRequest {
    // Both start null so that an absent key can be detected after the loop.
    var relationshipRequest: RelationshipRequest? = null
    var reason: ReasonRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails at once, before later keys are read, so
          // {"relationship":null,"reason":{...}} errors on relationship.
          relationshipRequest = relationshipRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationshipRequest", "relationship", reader)
        }
        1 -> {
          reason = reasonRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
              "reason", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only detected here, after endObject. If both keys are absent, relationship
    // is reported because it is checked first.
    return KyjAnswersRequest(
        relationshipRequest = relationshipRequest ?: throw Util.missingProperty("relationshipRequest", "relationship", reader),
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: KyjAnswersRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relationship")
    relationshipRequestAdapter.toJson(writer, value_.relationshipRequest)
    writer.name("reason")
    reasonRequestAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
