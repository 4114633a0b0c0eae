/*
 * Converts the help-center list payload to and from JSON, handing the array to a
 * List<HelpCenterLink> adapter that Moshi builds from a parameterized type. fromJson accepts only
 * the helpCenters key and skips any others, and it requires that key to be present and non-null.
 * toJson writes that single key.
 */
package com.belretec.knowledgebase.model.dixa

import support.ToStringBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AvailableAtPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailableAtPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("helpCenters")

  /**
   * Types.newParameterizedType keeps the element type HelpCenterLink, which a plain List class
   * token would lose to erasure, so each element is parsed by its own adapter.
   */
  private val listOfHelpCenterLinkAdapter: JsonAdapter<List<HelpCenterLink>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HelpCenterLink::class.java),
      emptySet(), "helpCenters")

  override fun fromJson(reader: JsonReader): AvailableAtPayload {
    var helpCenters: List<HelpCenterLink>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and is accepted; only a null or a missing key fails.
        0 -> helpCenters = listOfHelpCenterLinkAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("helpCenters", "helpCenters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvailableAtPayload(
        helpCenters = helpCenters ?: throw Util.missingProperty("helpCenters", "helpCenters",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AvailableAtPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("helpCenters")
    listOfHelpCenterLinkAdapter.toJson(writer, value_.helpCenters)
    writer.endObject()
  }

  override fun toString(): String = ToStringBuilder.build(StringBuilder(40),
      "GeneratedJsonAdapter(", "AvailableAtPayload", ')', "toString(...)")
}
