/*
 * Converts InquiryQuestionOptionResponse to and from JSON objects with Moshi. fromJson accepts
 * keys in any order. Each known name goes through the options table to a per-type delegate
 * adapter, and unknown names are skipped. A bitmask records which properties appeared: if all five
 * did, the public constructor is used, otherwise a reflected defaults constructor receives the
 * mask. toJson writes the five keys in a fixed order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InquiryQuestionOptionResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<InquiryQuestionOptionResponse>() {
  /**
   * The name order here fixes the indices that selectName returns, and it must match the when
   * branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
          "id", "value", "label", "description", "attachment")

  /**
   * Shared by id and attachment. Delegates are resolved once, when the adapter is built from the
   * given Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableInquiryQuestionOptionValueResponseAdapter: JsonAdapter<InquiryQuestionOptionValueResponse?> =
          moshi.adapter(InquiryQuestionOptionValueResponse::class.java, emptySet(), "value")

  /**
   * Shared by label and description.
   */
  private val nullableMessageResponseAdapter: JsonAdapter<MessageResponse?> = moshi.adapter(MessageResponse::class.java, emptySet(), "label")

  /**
   * The defaults constructor is looked up on first need and then cached; concurrent first calls
   * may each look it up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<InquiryQuestionOptionResponse>? = null

  override fun fromJson(reader: JsonReader): InquiryQuestionOptionResponse {
    reader.beginObject()
    var id: String? = null
    var value: InquiryQuestionOptionValueResponse? = null
    var label: MessageResponse? = null
    var description: MessageResponse? = null
    var attachment: String? = null
    // Each bit still set marks a property that was absent and takes its default value.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          // Bit 0 belongs to id. An explicit JSON null still clears the bit, so the property
          // becomes null rather than taking its default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          value = this.nullableInquiryQuestionOptionValueResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          label = this.nullableMessageResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          description = this.nullableMessageResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          attachment = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // selectName returns -1 for a name not in options, so the name and its whole value are
          // discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the five low bits leaves 0xffffffe0. For example, if only id is present the mask is
    // 0xfffffffe, so bits 1 to 4 select defaults for the other four properties.
    return if (mask == 0xffffffe0.toInt()) {
      InquiryQuestionOptionResponse(
        id = id,
        value = value,
        label = label,
        description = description,
        attachment = attachment)
    } else {
      val localConstructor: Constructor<InquiryQuestionOptionResponse> =
              this.constructorRef ?: InquiryQuestionOptionResponse::class.java.getDeclaredConstructor(
                      String::class.java,
                      InquiryQuestionOptionValueResponse::class.java,
                      MessageResponse::class.java,
                      MessageResponse::class.java,
                      String::class.java,
                      Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {
                this.constructorRef = it
              }
      // The mask tells the constructor which arguments to replace with defaults, and the marker
      // argument is passed as null.
      localConstructor.newInstance(id, value, label, description, attachment, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: InquiryQuestionOptionResponse?) {
    // Null input is rejected; wrapping the adapter with nullSafe writes it as JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value.id)
    writer.name("value")
    this.nullableInquiryQuestionOptionValueResponseAdapter.toJson(writer, value.value)
    writer.name("label")
    this.nullableMessageResponseAdapter.toJson(writer, value.label)
    writer.name("description")
    this.nullableMessageResponseAdapter.toJson(writer, value.description)
    writer.name("attachment")
    this.nullableStringAdapter.toJson(writer, value.attachment)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InquiryQuestionOptionResponse)"
}
