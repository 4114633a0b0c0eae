/*
 * Converts a DeepLink to and from a JSON object with the keys "type", "query_params" and "url".
 * fromJson accepts the keys in any order and skips unknown ones. Each value goes into a nullable
 * local, so an absent key and an explicit JSON null both end up as null in the built DeepLink.
 * toJson always emits the three keys in the same fixed order. It hands each value to one of two
 * nested Moshi adapters.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
class DeepLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeepLink>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "query_params", "url")

  /**
   * A single nullable-string adapter serves both "type" and "url", because both fields have the
   * same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "queryParams")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DeepLink").append(')') }

  override fun fromJson(reader: JsonReader): DeepLink {
    var type: String? = null
    var queryParams: Map<String, String>? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from options gives -1, and the -1 branch must skip both the name and its
      // value to keep the reader in step.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> queryParams = nullableMapOfStringStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeepLink(
        type = type,
        queryParams = queryParams,
        url = url
    )
  }

  /**
   * Only a null DeepLink itself is rejected here; null fields inside it are passed on to their
   * nullable adapters.
   */
  override fun toJson(writer: JsonWriter, `value_`: DeepLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("query_params")
    nullableMapOfStringStringAdapter.toJson(writer, value_.queryParams)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
