/*
 * Converts AccountSettings to and from a JSON object with keys uid, kbLink, defaultLanguage and
 * name, delegating each value to a child adapter from Moshi. Reading collects values into locals
 * and a bit mask that records whether name was seen, then builds the object through the plain
 * constructor or through a cached, reflectively found defaults constructor.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AccountSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettings>() {
  /**
   * Positions in this list are the indices that selectName returns and that the branches of
   * fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "kbLink",
      "defaultLanguage", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  private val accountSettingsDefaultLanguageAdapter: JsonAdapter<AccountSettingsDefaultLanguage> =
      moshi.adapter(AccountSettingsDefaultLanguage::class.java, emptySet(), "defaultLanguage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Set on first use of the defaults path; threads racing here only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AccountSettings>? = null

  override fun fromJson(reader: JsonReader): AccountSettings {
    var uid: String? = null
    var kbLink: String? = null
    var defaultLanguage: AccountSettingsDefaultLanguage? = null
    var name: String? = null
    // Bit 3 (value 8) stands for name, the fourth parameter; a set bit means that parameter is
    // still absent.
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
          // An explicit null fails here with unexpectedNull, and an absent key fails later with
          // missingProperty; a repeated key overwrites the earlier value.
          uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        }
        1 -> {
          kbLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kbLink", "kbLink",
              reader)
        }
        2 -> {
          defaultLanguage = accountSettingsDefaultLanguageAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("defaultLanguage", "defaultLanguage", reader)
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Clearing bit 3 marks name as present, even as null: -1 becomes -9.
          mask0 = mask0 and -9
        }
      }
    }
    reader.endObject()
    // Example: with "name": null the mask is -9 and null is passed directly; with name absent the
    // mask stays -1 and the defaults constructor supplies name.
    if (mask0 == -9) {
      return AccountSettings(
          uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
          kbLink = kbLink ?: throw Util.missingProperty("kbLink", "kbLink", reader),
          defaultLanguage = defaultLanguage ?: throw Util.missingProperty("defaultLanguage", "defaultLanguage", reader),
          name = name)
    } else {

      val localConstructor: Constructor<AccountSettings> = this.constructorRef ?:
          AccountSettings::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              AccountSettingsDefaultLanguage::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          uid ?: throw Util.missingProperty("uid", "uid", reader),
          kbLink ?: throw Util.missingProperty("kbLink", "kbLink",
              reader),
          defaultLanguage ?: throw Util.missingProperty("defaultLanguage", "defaultLanguage", reader),
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AccountSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)

    writer.name("kbLink")
    stringAdapter.toJson(writer, value_.kbLink)

    writer.name("defaultLanguage")
    accountSettingsDefaultLanguageAdapter.toJson(writer, value_.defaultLanguage)

    writer.name("name")
    // A null name still goes to the writer, so whether the key appears depends on the writer's
    // null setting.
    nullableStringAdapter.toJson(writer, value_.name)

    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AccountSettings").append(')') }
}
