/*
 * Reads and writes Tag as a JSON object with the keys id, name, type and isDeactivated. fromJson
 * requires the first three and treats isDeactivated as optional, recording in a bit mask whether
 * it arrived. If it arrived, Tag's constructor is called directly. Otherwise Tag's Kotlin
 * default-argument constructor is looked up by reflection, cached, and given the mask so that Tag
 * supplies its own default. toJson always writes all four keys.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class TagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Tag>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type",
      "isDeactivated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<Tag.Type> = moshi.adapter(Tag.Type::class.java, emptySet(),
      "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDeactivated")

  @Volatile
  private var constructorRef: Constructor<Tag>? = null

  override fun fromJson(reader: JsonReader): Tag {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var type: Tag.Type? = null
    var isDeactivated: Boolean? = null
    // Every bit starts set, which means "use the default". Bit 3 stands for the fourth constructor
    // parameter, isDeactivated.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
            reader)
        2 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
              reader)
        }
        3 -> {
          // Unlike the other fields, a JSON null is accepted here. It still counts as supplied, so
          // it clears bit 3 and Tag receives null rather than its default.
          isDeactivated = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // For example, input with all four keys leaves mask0 at 0xfffffff7 (-9) and takes the direct
    // path. Input without isDeactivated leaves mask0 at -1 and goes to the else branch.
    if (mask0 == 0xfffffff7.toInt()) {
      return Tag(
          id = id ?: throw missingProperty("id", "id", reader),
          name = name ?: throw missingProperty("name", "name", reader),
          type = type ?: throw missingProperty("type", "type", reader),
          isDeactivated = isDeactivated
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Tag> = constructorRef ?:
          Tag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Tag.Type::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The arguments follow the reflected signature: the four fields, then the mask, then null
      // for the marker parameter. The required fields are still checked for absence first.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          name ?: throw missingProperty("name", "name", reader),
          type ?: throw missingProperty("type", "type", reader),
          isDeactivated,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Tag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    // A null isDeactivated is passed to the nullable adapter rather than omitted, so the key is
    // always written.
    writer.name("isDeactivated")
    nullableBooleanAdapter.toJson(writer, value_.isDeactivated)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(25) {
      append("GeneratedJsonAdapter(")
      append("Tag")
      append(')')
    }
  }
}
