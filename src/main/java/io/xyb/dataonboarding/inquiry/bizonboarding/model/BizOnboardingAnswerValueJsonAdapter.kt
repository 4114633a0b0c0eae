/*
 * Moshi adapter for BizOnboardingAnswerValue that tracks in a bit mask which constructor defaults
 * are still needed. fromJson reads id as nullable and message as required. If id was seen, it
 * calls the primary constructor; otherwise it calls a defaults constructor, looked up by
 * reflection and cached, and passes it the mask so optionId falls back to null. toJson writes id
 * through the nullable adapter and message as a plain string.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BizOnboardingAnswerValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<BizOnboardingAnswerValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "optionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Volatile so a constructor found on one thread is visible to others; if two threads race, both
   * just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BizOnboardingAnswerValue>? = null

  public override fun fromJson(reader: JsonReader): BizOnboardingAnswerValue {
    var optionId: String? = null
    var message: String? = null
    // All bits start set, meaning every defaultable parameter takes its default; only bit 0 is
    // used here, so -1 becomes -2 once id is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for id is accepted and still counts as present, so the primary
          // constructor receives null.
          optionId = nullableStringAdapter.fromJson(reader)
          // Clear bit 0: optionId was present in the JSON, so its default is not used.
          mask0 = mask0 and -2
        }
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        else -> {
          // Unexpected enum value.
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      @Suppress(
        "UNCHECKED_CAST"
      ) // All parameters were read, so the primary constructor can be used.
      return BizOnboardingAnswerValue(
          optionId = optionId,
          message = (message as String?) ?: throw Util.missingProperty("message", "message", reader)
      )
    }
    // Otherwise use the synthetic defaults constructor so optionId takes its default value.
    val localConstructor = this.constructorRef ?:
        BizOnboardingAnswerValue::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
      // The arguments follow the defaults constructor's signature: the two strings, the mask, then
      // a null marker. Message is checked first, so a missing message still throws.
      return localConstructor.newInstance(
          optionId,
          message ?: throw Util.missingProperty("message", "message", reader),
          mask0,
          null
        )
  }

  public override fun toJson(writer: JsonWriter, value_: BizOnboardingAnswerValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.optionId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BizOnboardingAnswerValue").append(')') }
}
