/*
 * Reads and writes VirtualCard, whose JSON keys frontImageUrl and backImageUrl differ from the
 * property names frontImage and backImage. fromJson records in a bitmask which defaulted
 * properties were present. If all three were present, it calls the normal constructor. Otherwise
 * it calls, through reflection, the constructor that takes the mask, which fills in the absent
 * properties with their declared defaults.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VirtualCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VirtualCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "frontImageUrl",
      "backImageUrl", "issueType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "cardId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "frontImage")

  /**
   * Holds that reflective constructor after its first lookup; two threads racing on the first
   * lookup just store equal results.
   */
  @Volatile
  private var constructorRef: Constructor<VirtualCard>? = null

  override fun fromJson(reader: JsonReader): VirtualCard {
    reader.beginObject()
    var cardId: Long? = null
    var frontImage: String? = null
    var backImage: String? = null
    var issueType: String? = null
    // Each cleared bit marks a defaulted parameter whose value was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardId = nullableLongAdapter.fromJson(reader)
        1 -> {
          frontImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          backImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          issueType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 1, 2 and 3 gives -1 - 2 - 4 - 8 = -15, so only an object
    // with all three keys takes this branch.
    if (mask0 == -15) {
      // All defaulted parameters were present.
      return VirtualCard(
          cardId = cardId,
          frontImage = frontImage,
          backImage = backImage,
          issueType = issueType
      )
    } else {
      // Missing values fall back to the constructor defaults.
      val localConstructor: Constructor<VirtualCard> = this.constructorRef
          ?: VirtualCard::class.java.getDeclaredConstructor(Long::class.javaObjectType,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing null fills the marker parameter. For example, JSON with only cardId and
      // issueType leaves mask0 = -1 - 8 = -9; bits 1 and 2 stay set, so frontImage and backImage
      // get their defaults.
      return localConstructor.newInstance(
          cardId,
          frontImage,
          backImage,
          issueType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VirtualCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    nullableLongAdapter.toJson(writer, value_.cardId)
    writer.name("frontImageUrl")
    nullableStringAdapter.toJson(writer, value_.frontImage)
    writer.name("backImageUrl")
    nullableStringAdapter.toJson(writer, value_.backImage)
    writer.name("issueType")
    nullableStringAdapter.toJson(writer, value_.issueType)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VirtualCard").append(')')
    }
}
