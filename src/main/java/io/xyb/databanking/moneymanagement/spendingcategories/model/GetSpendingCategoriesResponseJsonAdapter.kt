/*
 * Converts GetSpendingCategoriesResponse to and from JSON with Moshi. Each key is handled by a
 * per-type adapter built once from the Moshi instance in the constructor. Reading walks the object
 * and matches keys against a fixed option list. It builds the response from the category list
 * alone, then assigns message and status onto the result, since those two are not constructor
 * parameters. Writing emits all three keys in a fixed order.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [GetSpendingCategoriesResponse].
 */
public class GetSpendingCategoriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSpendingCategoriesResponse>() {
  /**
   * Key order here fixes the indices selectName returns: 0 for spending_categories, 1 for message,
   * 2 for status, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("spending_categories", "message",
      "status")

  private val spendingCategoriesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "spendingCategories")

  private val messageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Capacity 51 is the exact length of the built text: 21 characters of prefix, 29 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetSpendingCategoriesResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetSpendingCategoriesResponse {
    var spendingCategories: List<String>? = null
    var message: Int? = null
    var status: String? = null
    // These flags separate an absent key from an explicit JSON null. Only a key that was present
    // overwrites the property, so an absent one keeps whatever value the object had after
    // construction.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here, so a JSON null and a missing key both leave the list
          // null.
          spendingCategories = spendingCategoriesAdapter.fromJson(reader)
        }
        1 -> {
          message = messageAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = statusAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetSpendingCategoriesResponse(
        spendingCategories = spendingCategories
    )
    return result.apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  /**
   * A null value throws instead of being written as JSON null, while every property, null or not,
   * is handed to its adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: GetSpendingCategoriesResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spending_categories")
    spendingCategoriesAdapter.toJson(writer, value_.spendingCategories)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
