/*
 * Converts SpendingCategoryFormat to and from JSON with Moshi. Reading matches each key by index
 * against five names, stores values in nullable locals and skips unknown keys. After the object
 * ends it builds the instance, and the four required fields throw if their key holds JSON null or
 * never appears. Writing emits all five keys in a fixed order.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SpendingCategoryFormat].
 */
public class SpendingCategoryFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpendingCategoryFormat>() {
  /**
   * Indices 0 to 4 follow this order and must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "color", "image_url",
      "icon_url", "is_used")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * One string adapter is shared by color, image_url and icon_url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  /**
   * The boxed Boolean type lets this adapter return null for is_used.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUsed")

  /**
   * 44 is the exact text length: 21 prefix characters, 22 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SpendingCategoryFormat").append(')')
  }

  public override fun fromJson(reader: JsonReader): SpendingCategoryFormat {
    var id: Int? = null
    var color: String? = null
    var imageUrl: String? = null
    var iconUrl: String? = null
    var isUsed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws right away rather than waiting for the missing-property check
          // after the loop.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
        }
        2 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "image_url", reader)
        }
        3 -> {
          iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
              "icon_url", reader)
        }
        4 -> {
          // Unlike the other fields, is_used accepts null, and an absent key also leaves isUsed
          // null.
          isUsed = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required local is checked here. For example, a payload with every key but icon_url
    // throws missingProperty for iconUrl.
    return SpendingCategoryFormat(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
        isUsed = isUsed
    )
  }

  /**
   * A null value is rejected, while a null isUsed is still written through the nullable adapter
   * rather than skipped.
   */
  public override fun toJson(writer: JsonWriter, value_: SpendingCategoryFormat?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("is_used")
    nullableBooleanAdapter.toJson(writer, value_.isUsed)
    writer.endObject()
  }
}
