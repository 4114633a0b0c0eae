/*
 * Reads and writes DeeperScreen as a JSON object with nine keys. fromJson collects values into
 * nullable locals in whatever order the keys arrive and skips unknown keys. It builds the object
 * only after endObject. title and description are required and fail in two different ways: an
 * explicit JSON null throws at once while reading, and a missing key throws after the object is
 * closed. All other fields stay null when absent; their defaults come later in
 * DeeperScreen.toEntity, not here. toJson writes every key in a fixed order.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class DeeperScreenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeeperScreen>() {
  /**
   * Each name's position is the index that selectName returns, matching branches 0 to 8 below.
   * Adding a key needs both a new name and a new branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "list_elements", "show_button", "button_text", "button_action_type", "deeplink", "webview",
      "backend")

  /**
   * Shared by title and description. A JSON null read through it comes back as null, which the
   * branches below turn into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "elementList")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showButton")

  /**
   * Shared by button_text and button_action_type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "buttonText")

  /**
   * The nested adapters are looked up through moshi, so nested objects use whatever adapter moshi
   * resolves for those types.
   */
  private val nullableDeepLinkAdapter: JsonAdapter<DeepLink?> = moshi.adapter(DeepLink::class.java,
      emptySet(), "deepLink")

  private val nullableWebViewAdapter: JsonAdapter<WebView?> = moshi.adapter(WebView::class.java,
      emptySet(), "webView")

  private val nullableBackendActionAdapter: JsonAdapter<BackendAction?> =
      moshi.adapter(BackendAction::class.java, emptySet(), "backendAction")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DeeperScreen").append(')') }

  override fun fromJson(reader: JsonReader): DeeperScreen {
    var title: String? = null
    var description: String? = null
    var elementList: List<String>? = null
    var showButton: Boolean? = null
    var buttonText: String? = null
    var buttonActionType: String? = null
    var deepLink: DeepLink? = null
    var webView: WebView? = null
    var backendAction: BackendAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // For example, {"title": null} fails here with the reader's path, before the rest of the
          // object is read.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        2 -> {
          elementList = nullableListOfStringAdapter.fromJson(reader)
        }
        3 -> {
          // A missing or null show_button stays null here; it only becomes false in toEntity.
          showButton = nullableBooleanAdapter.fromJson(reader)
        }
        4 -> {
          buttonText = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          buttonActionType = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          deepLink = nullableDeepLinkAdapter.fromJson(reader)
        }
        7 -> {
          webView = nullableWebViewAdapter.fromJson(reader)
        }
        8 -> {
          backendAction = nullableBackendActionAdapter.fromJson(reader)
        }
      }
    }
    // The required-field checks run only after this point, so a missing title is reported only
    // once the whole object has been read.
    reader.endObject()
    return DeeperScreen(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        elementList = elementList,
        showButton = showButton,
        buttonText = buttonText,
        buttonActionType = buttonActionType,
        deepLink = deepLink,
        webView = webView,
        backendAction = backendAction
    )
  }

  /**
   * A null DeeperScreen throws. Nullable fields that are null are still passed, name first, to
   * their nullable adapters.
   */
  override fun toJson(writer: JsonWriter, `value_`: DeeperScreen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("list_elements")
    nullableListOfStringAdapter.toJson(writer, value_.elementList)
    writer.name("show_button")
    nullableBooleanAdapter.toJson(writer, value_.showButton)
    writer.name("button_text")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("button_action_type")
    nullableStringAdapter.toJson(writer, value_.buttonActionType)
    writer.name("deeplink")
    nullableDeepLinkAdapter.toJson(writer, value_.deepLink)
    writer.name("webview")
    nullableWebViewAdapter.toJson(writer, value_.webView)
    writer.name("backend")
    nullableBackendActionAdapter.toJson(writer, value_.backendAction)
    writer.endObject()
  }
}
